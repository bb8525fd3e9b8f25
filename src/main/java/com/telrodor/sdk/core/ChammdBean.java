/*
 * Holds the channel switches and settings read from the Chammd asset and answers one static getter
 * per key. load must run first: until then prop is empty, so every Init flag reads false and every
 * string setting reads "". Flags go through Boolean.parseBoolean, so only "true", in any letter
 * case, turns a channel on; a missing key, a typo or "1" all read as off. String settings give ""
 * when their key is absent.
 */
package com.telrodor.sdk.core;

import android.content.Context;

import java.util.Properties;

/**
 * 渠道配置, 读取自 assets/Chammd.properties; 键名为 getter 名去掉 "get"
 */
public class ChammdBean {

    /**
     * load replaces this object rather than merging into it, so loading again when the asset is
     * missing drops every setting back to the empty defaults.
     */
    private static Properties prop = new Properties();

    static void load(Context context) {
        // Service.getProperties always returns a Properties object, empty when the asset is
        // missing, so prop is never null.
        prop = Service.getProperties(context, "Chammd");
    }

    /**
     * Despite its name this only reads a flag: a missing key gives null, which parseBoolean turns
     * into false.
     */
    private static boolean init(String key) {
        return Boolean.parseBoolean(prop.getProperty(key));
    }

    /**
     * The empty-string default keeps callers free of null checks for every string setting.
     */
    private static String value(String key) {
        return prop.getProperty(key, "");
    }

    /**
     * Each getter's key is its own name without the get prefix, matched exactly, letter case
     * included; a new setting needs a getter that follows the same pattern.
     */
    public static boolean getInitMM() { return init("InitMM"); }
    public static boolean getInitUC() { return init("InitUC"); }
    public static boolean getInitCmgame() { return init("InitCmgame"); }
    /**
     * ShowExit and ShowMoreGame are kept as raw strings, not flags, so how they are read is up to
     * the caller.
     */
    public static String getShowExit() { return value("ShowExit"); }
    public static String getShowMoreGame() { return value("ShowMoreGame"); }
    public static boolean getInitWoStore() { return init("InitWoStore"); }
    public static boolean getInitWoMusic() { return init("InitWoMusic"); }
    public static boolean getInitEgame() { return init("InitEgame"); }
    /**
     * The DefaultCMCC, DefaultUNICOM and DefaultOTHER values are returned as raw strings, "" when
     * the key is absent.
     */
    public static String getDefaultCMCC() { return value("DefaultCMCC"); }
    public static String getDefaultUNICOM() { return value("DefaultUNICOM"); }
    public static String getDefaultOTHER() { return value("DefaultOTHER"); }
    public static boolean getInitLyhtgh() { return init("InitLyhtgh"); }
    public static boolean getInitWoPlus() { return init("InitWoPlus"); }
    public static boolean getInitWoPlusSMS() { return init("InitWoPlusSMS"); }
    public static boolean getInitDnPay() { return init("InitDnPay"); }
    public static boolean getInitJR() { return init("InitJR"); }
    public static boolean getInitSG() { return init("InitSG"); }
    public static boolean getInitWeChat() { return init("InitWeChat"); }
    public static boolean getInitSky() { return init("InitSky"); }
    public static boolean getInitMigame() { return init("InitMigame"); }
    public static boolean getInitHuawei() { return init("InitHuawei"); }
    public static boolean getInitQihoo() { return init("InitQihoo"); }
    public static boolean getInitEhoo() { return init("InitEhoo"); }
    public static boolean getInitJolo() { return init("InitJolo"); }
    public static boolean getInitMango() { return init("InitMango"); }
    public static boolean getInitMeizu() { return init("InitMeizu"); }
    public static boolean getInitMTSDK() { return init("InitMTSDK"); }
    public static boolean getInitMario() { return init("InitMario"); }
    public static boolean getInitOPPO() { return init("InitOPPO"); }
    public static boolean getInitMoe() { return init("InitMoe"); }
    public static boolean getInitMSDK() { return init("InitMSDK"); }
    public static boolean getInitAlipay() { return init("InitAlipay"); }
    public static boolean getInitAmigo() { return init("InitAmigo"); }
    public static boolean getInitM4399() { return init("InitM4399"); }
    public static boolean getInitGC() { return init("InitGC"); }
    public static boolean getInitPush() { return init("InitPush"); }
    public static boolean getInitHS() { return init("InitHS"); }
    public static boolean getInitMG() { return init("InitMG"); }
    public static boolean getInitMimopay() { return init("InitMimopay"); }
    public static boolean getInitGoogle() { return init("InitGoogle"); }
    public static boolean getInitYYH() { return init("InitYYH"); }
    public static boolean getInitAnzhi() { return init("InitAnzhi"); }
    public static boolean getInitWMM() { return init("InitWMM"); }
    public static boolean getInitBillpay() { return init("InitBillpay"); }
    public static boolean getInitVivo() { return init("InitVivo"); }
    public static boolean getInitMars() { return init("InitMars"); }
    public static boolean getInitZMGame() { return init("InitZMGame"); }
    public static boolean getInitSGSP() { return init("InitSGSP"); }
    public static boolean getInitSAMSUNG() { return init("InitSAMSUNG"); }
    public static boolean getInitTYKJ() { return init("InitTYKJ"); }
    public static boolean getInitCoolPad() { return init("InitCoolPad"); }
    public static boolean getInitQuickSDK() { return init("InitQuickSDK"); }
    public static boolean getInitJesgoo() { return init("InitJesgoo"); }
    public static boolean getInitDKSingle() { return init("InitDKSingle"); }
    public static boolean getInitGionee() { return init("InitGionee"); }
    public static boolean getInitGDT() { return init("InitGDT"); }
    public static boolean getInitSogouSingle() { return init("InitSogouSingle"); }
    public static boolean getInitKugou() { return init("InitKugou"); }
    public static boolean getInitUMeng() { return init("InitUMeng"); }
}
