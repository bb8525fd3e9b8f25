/*
 * Shared helpers: log a full stack trace at error level, and compute an MD5 digest as lowercase
 * hex.
 */
package com.telrodor.pluginx.utils;

import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TelrodorUtils {

    public static void printExceptionLog(Exception e) {
        Log.e("TelroDorSDK", Log.getStackTraceString(e));
    }

    /** 字符串 UTF-8 字节的小写十六进制 MD5 */
    public static String enMd5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes BigInteger read the 16 digest bytes as unsigned, and %032x pads with
            // leading zeros, so a digest starting with byte 0x0a still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
