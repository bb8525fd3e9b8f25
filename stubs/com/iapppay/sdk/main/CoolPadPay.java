/*
 * Stand-in for the CoolPad pay SDK's entry (a billing service that no registry serves). It shows no payment
 * screen and answers at once: unpaid, unless a test's own call (setNextPaid, setNextCancelled) set the next answer.
 */
package com.iapppay.sdk.main;

import android.app.Activity;

import com.iapppay.interfaces.authentactor.AccountBean;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.utils.RSAHelper;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class CoolPadPay {

    private static final String[] RESULT_INFO = { "paid", "unpaid", "cancelled" };

    /** The app id that init was last given. */
    public static String appid;
    private static int nextResult = 1;
    private static String resultKey;

    public static void init(Activity activity, int screenOrientation, String appid) {
        CoolPadPay.appid = appid;
    }

    /** params: transdata=...&sign=...&signtype=RSA */
    public static void startPay(Activity activity, String params, AccountBean accountBean, IPayResultCallback callback) {
        int result = nextResult;
        nextResult = 1;
        String signvalue = null;
        if (result == 0) {
            String transdata = URLDecoder.decode(params.substring("transdata=".length(), params.indexOf("&sign=")),
                    StandardCharsets.UTF_8);
            signvalue = "transdata=" + URLEncoder.encode(transdata, StandardCharsets.UTF_8) + "&sign="
                    + URLEncoder.encode(RSAHelper.signForPKCS1(transdata, resultKey), StandardCharsets.UTF_8)
                    + "&signtype=RSA";
        }
        callback.onPayResult(result, signvalue, RESULT_INFO[result]);
    }

    /** For tests: the next payment is paid, its result signed with this Base64 PKCS#8 private key. */
    public static void setNextPaid(String privateKey) {
        nextResult = 0;
        resultKey = privateKey;
    }

    /** For tests: the next payment is cancelled. */
    public static void setNextCancelled() {
        nextResult = 2;
    }
}
