/*
 * Maps channel flags to channel names and finds the channel classes present in the build by
 * reflection. getSDKsByPosition walks every flag in order, asks InitHandler whether that channel
 * acts at the given position, and gets the channel through the static getInstance of
 * com.telrodor.sdk.store.<lowercased name>.<name>. A channel's place in SDK_NAMES therefore fixes
 * both its flag and its turn. The class also reads asset property files and looks up the current
 * process name.
 */
package com.telrodor.sdk.core;

import android.app.ActivityManager;
import android.content.Context;

import com.telrodor.pluginx.utils.TelrodorUtils;
import com.telrodor.sdk.core.extend.Single;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Service {

    /** 渠道名, 下标即渠道标识 */
    private static final String[] SDK_NAMES = { "MM", "Cmgame", "WoStore", "WoMusic", "Egame", "Lyhtgh", "WoPlus",
            "WoPlusSMS", "DnPay", "JR", "SG", "WeChat", "Sky", "Migame", "UC", "Huawei", "Qihoo", "Ehoo", "Jolo",
            "Mango", "Meizu", "MTSDK", "Mario", "OPPO", "Moe", "MSDK", "Alipay", "Amigo", "M4399", "GC", "Push", "HS",
            "MG", "Mimopay", "Google", "YYH", "Anzhi", "WMM", "Billpay", "Vivo", "Mars", "ZMGame", "SGSP", "SAMSUNG",
            "TYKJ", "CoolPad", "QuickSDK", "Jesgoo", "DKSingle", "Gionee", "GDT", "SogouSingle", "Kugou", "UMeng" };

    /**
     * 读取 assets/name.properties, 不存在时为空
     */
    public static Properties getProperties(Context context, String name) {
        Properties prop = new Properties();
        // try-with-resources closes the stream; a missing or unreadable asset is only logged, and
        // the caller gets an empty Properties object, never null.
        try (InputStream in = context.getAssets().open(name + ".properties")) {
            prop.load(in);
        } catch (IOException e) {
            Logger.d("TelroDorSDK", "Service.getProperties() -> no " + name + ".properties");
        }
        return prop;
    }

    public static String getCurrentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null; in that case, and when no entry has this pid,
        // the method returns null.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    public static String getSDKNameBySDKFlag(int sdkFlag) {
        // Out-of-range flags give null instead of throwing: for example -1 and 54 both give null,
        // while 45 gives "CoolPad".
        return sdkFlag >= 0 && sdkFlag < SDK_NAMES.length ? SDK_NAMES[sdkFlag] : null;
    }

    /**
     * 在给定位置需要处理的渠道, 按渠道标识排序; 未打包的渠道跳过
     */
    static List<Single> getSDKsByPosition(int position) {
        List<Single> singles = new ArrayList<>();
        for (int flag = 0; flag < SDK_NAMES.length; flag++) {
            if (!InitHandler.handleBySDK(flag, position)) {
                continue;
            }
            String name = SDK_NAMES[flag];
            try {
                // For example, flag 45 loads com.telrodor.sdk.store.coolpad.CoolPad.
                Class<?> clazz = Class.forName("com.telrodor.sdk.store." + name.toLowerCase() + "." + name);
                // The class needs a public static no-argument getInstance that returns a Single;
                // otherwise the failure is logged and that channel is skipped.
                singles.add((Single) clazz.getMethod("getInstance").invoke(null));
            } catch (ClassNotFoundException e) {
                // A channel left out of the build is an expected case and is noted only at debug
                // level.
                Logger.d("TelroDorSDK", "Service -> " + name + " is not in the build.");
            } catch (Exception e) {
                TelrodorUtils.printExceptionLog(e);
            }
        }
        // The list is built anew on every call, so callers get InitHandler's answers as they stand
        // at that moment.
        return singles;
    }
}
