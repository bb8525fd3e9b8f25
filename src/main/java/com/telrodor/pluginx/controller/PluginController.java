/*
 * Writes one charge outcome as a single bracketed debug-log line under the TelroDorSDK tag;
 * nothing is stored or returned.
 */
package com.telrodor.pluginx.controller;

import android.util.Log;

public class PluginController {

    /**
     * 记录一次计费结果
     */
    public static void charge(String orderId, String payCode, String msg, int state, String extendParam) {
        Log.d("TelroDorSDK", "charge -> [orderId:" + orderId + ", payCode:" + payCode + ", msg:" + msg
                + ", state:" + state + ", extendParam:" + extendParam + "]");
    }
}
