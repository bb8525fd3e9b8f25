/*
 * A lazily created singleton that keeps the game's Activity and payment callback for other classes
 * to fetch later; SingleInner, for example, takes the callback from here when no channel sells a
 * code. init must come first: it prepares InitHandler, loads the channel settings, then starts
 * each channel that is enabled at startup.
 */
package com.telrodor.sdk.core;

import android.app.Activity;

import com.telrodor.sdk.core.extend.Single;
import com.telrodor.sdk.open.SGCallback;

/**
 * SDK 入口, 由游戏的 Activity 调用
 */
public class SDKInner {

    private static SDKInner sdkInner;
    private Activity activity;
    private SGCallback sgCallback;

    public static SDKInner getInstance() {
        if (sdkInner == null) {
            sdkInner = new SDKInner();
        }
        return sdkInner;
    }

    private SDKInner() {
    }

    /**
     * 读取渠道配置并初始化所有开启的渠道
     */
    public void init(Activity activity, SGCallback sgCallback) {
        this.activity = activity;
        this.sgCallback = sgCallback;
        // InitHandler is prepared before the channel list is built, because getSDKsByPosition asks
        // it which channels to include.
        InitHandler.init(activity);
        ChammdBean.load(activity);
        // A channel missing from the build is simply left out of this list, so its init is never
        // called.
        for (Single single : Service.getSDKsByPosition(InitHandler.POSITION_INIT)) {
            single.init(activity, sgCallback);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public SGCallback getSGCallback() {
        return sgCallback;
    }
}
