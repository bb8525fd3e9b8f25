/*
 * Reads SIM and device identity from the TelephonyManager: a two-character carrier code taken from
 * the SIM operator's MCC+MNC, and the device id, each falling back to an empty string.
 */
package com.telrodor.pluginx.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ContextUtils {

    /**
     * SIM 卡运营商: "00" 移动, "01" 联通, "02" 电信, 无卡或其他运营商为 ""
     */
    public static String getSimCardType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // String.valueOf turns a null operator into the text "null", which falls to default, so a
        // phone with no card gives "" instead of throwing; for example "46007" gives "00".
        switch (String.valueOf(tm.getSimOperator())) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "00";
            case "46001": case "46006": case "46009":
                return "01";
            case "46003": case "46005": case "46011":
                return "02";
            default:
                return "";
        }
    }

    /**
     * 设备号, 没有或无权读取时为 ""
     */
    public static String getIMEI(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
