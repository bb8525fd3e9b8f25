/*
 * Decides, for each payment or platform SDK and each lifecycle position, whether that SDK should
 * act. handleBySDK maps an SDK flag to a name through Service, and handle turns that name into a
 * call on a private static method of this class. Each handler combines ChammdBean switches, the
 * SIM type code from ContextUtils and a main-process check. Some also compare the configured exit,
 * more-game or default-carrier SDK name. init must run before any handler that reads the SIM type
 * or the process name, because both read the shared static context.
 */
package com.telrodor.sdk.core;

import android.content.Context;

import com.telrodor.pluginx.utils.ContextUtils;
import com.telrodor.pluginx.utils.TelrodorUtils;

import java.lang.reflect.Method;

/**
 * SDK 初始化策略处理器
 */
public class InitHandler {

    /** 应用程序被初始化时可设置 */
    public static final int POSITION_APPLICATION = 1024;
    /** 界面被初始化时可设置 */
    public static final int POSITION_ACTIVITY = 2048;
    /** 初始化方法 */
    public static final int POSITION_INIT = -1;
    /** 付费时可设置 */
    public static final int POSITION_PAY = 4096;
    /** 退出游戏时可设置 */
    public static final int POSITION_EXIT = 5000;
    /** 静默退出时可设置 */
    public static final int POSITION_EXIT_SILENT = 5030;
    /** 显示更多游戏时可设置 */
    public static final int POSITION_MOREGAME = 5020;
    /** 分享 */
    public static final int POSITION_SHARE = 5010;
    /**
     * No handler below compares a position against this value, so every handler treats it like any
     * other generic position.
     */
    public static final int POSITION_PAYUPLOAD = 5300;
    /** 分享activity */
    public static final int POSITION_SHARE_ACTIVITY = 5100;
    /** 微信activity */
    public static final int POSITION_WX_ACTIVITY = 5110;
    /** 首页activity */
    public static final int POSITION_LUNCH = 5200;

    /**
     * Set only by init and read by processLimit and the SIM checks. Before init they throw
     * NullPointerException; inside handle that surfaces as a logged exception and a false result.
     */
    private static Context context;

    /**
     * A flag that Service cannot map to a name returns false without any reflective lookup.
     */
    public static boolean handleBySDK(int sdk, int position) {
        String sdkName = Service.getSDKNameBySDKFlag(sdk);
        if (sdkName != null) {
            return handle(sdkName, position);
        }

        return false;
    }

    /**
     * 通过反射调用名为 sdkName 小写加 "Handler" 的方法，判断该 SDK 在给定位置是否需要处理
     */
    public static boolean handle(String sdkName, int position) {
        if (sdkName == null) {
            return false;
        }

        boolean needInit = false;
        try {
            // The method name is the SDK name lowercased plus "Handler", for example "CoolPad"
            // becomes "coolpadHandler" taking an int. A name with no such declared method throws
            // NoSuchMethodException, which is logged, and handle returns false.
            Method m = InitHandler.class.getDeclaredMethod(sdkName.toLowerCase() + "Handler", int.class);
            // Needed because every handler is private; without it invoke would throw
            // IllegalAccessException and every SDK would read as false.
            m.setAccessible(true);
            // The handlers are static, so the receiver is null. Their primitive boolean result
            // arrives boxed and is unboxed here.
            needInit = (Boolean) m.invoke(null, position);

        } catch (Exception e) {
            TelrodorUtils.printExceptionLog(e);
        }

        return needInit;
    }

    protected static void init(Context c) {
        context = c;
    }

    /**
     * True only when the current process name equals the package name, so SDKs gated by this check
     * are skipped in any secondary process of the app.
     */
    private static boolean processLimit() {
        return context.getPackageName().equals(Service.getCurrentProcessName(context));
    }

    /**
     * Each SIM check compares the code from getSimCardType with a different fixed string, so at
     * most one of the four can be true for a given code.
     */
    private static boolean isCMCC() {
        return ContextUtils.getSimCardType(context).equals("00");
    }

    private static boolean isUnicom() {
        return ContextUtils.getSimCardType(context).equals("01");
    }
    
    private static boolean isTelecom() {
        return ContextUtils.getSimCardType(context).equals("02");
    }
    
    private static boolean isInternet() {
        return ContextUtils.getSimCardType(context).equals("");
    }
    
    /** 移动MM */
    private static boolean mmHandler(int position) {
        // Requires the MM switch, isCMCC and the main process. At POSITION_PAY it yields to UC.
        // For example, with MM and UC both enabled, 4096 gives false and 1024 gives true.
        boolean result = false;
        if (ChammdBean.getInitMM() && isCMCC() && processLimit()) {
            if (POSITION_PAY == position) {
                if (!ChammdBean.getInitUC()) {
                    result = true;
                }
            } else {
                result = true;
            }
        }

        return result; 
    }
    
    /** 移动游戏基地 */
    private static boolean cmgameHandler(int position) {
        boolean result = false;
        // Has no SIM check. At exit and more-game positions it is true only when the configured
        // SDK name is "Cmgame"; at pay it defers to UC; at any other position it is true.
        if (ChammdBean.getInitCmgame() && processLimit()) {
            if (POSITION_PAY == position) {
                if (!ChammdBean.getInitUC()) {
                    result = true;
                }
            } else if (POSITION_EXIT == position) {
                result = ChammdBean.getShowExit().equals("Cmgame");
            } else if (POSITION_EXIT_SILENT == position) {
                // Silent exit is claimed only when neither Cmgame nor UC owns the normal exit. The
                // recursive call uses POSITION_EXIT, whose branch does not recurse again, so this
                // ends after one level.
                if ((!cmgameHandler(POSITION_EXIT)) && (!ucHandler(POSITION_EXIT))) {
                    result = true;
                }
            } else if (POSITION_MOREGAME == position) {
                result = ChammdBean.getShowMoreGame().equals("Cmgame");
            } else {
                result = true;
            }
        }

        return result; 
    }
    
    /** 联通沃商店 */
    private static boolean wostoreHandler(int position) {
        boolean result = false;
        // Only the WoStore switch is consulted, with no SIM or process check. Payment still defers
        // to UC like the other carrier stores.
        if (ChammdBean.getInitWoStore()) {
            if (POSITION_PAY == position) {
                if (!ChammdBean.getInitUC()) {
                    result = true;
                }
            } else {
                result = true;
            }
        }

        return result; 
    }
    
    /** 联通WO音乐 */
    private static boolean womusicHandler(int position) {
        return ChammdBean.getInitWoMusic() && isUnicom() && processLimit(); 
    }
    
    /** 电信爱游戏 */
    private static boolean egameHandler(int position) {
        boolean result = false;
        // Each carrier clause passes when the SIM is not of that type or that type's default is
        // "Egame". A CMCC SIM with DefaultCMCC "MM" gives false at every position. A SIM for which
        // isTelecom is true passes all three clauses.
        if (ChammdBean.getInitEgame() && processLimit()
                && (!isCMCC() || ChammdBean.getDefaultCMCC().equals("Egame"))
                && (!isUnicom() || ChammdBean.getDefaultUNICOM().equals("Egame"))
                && (!isInternet() || ChammdBean.getDefaultOTHER().equals("Egame"))) {
            // Payment defers to UC, and exit and more-game require the configuration to name
            // "Egame"; every other position is true once the gate above passes.
            if (POSITION_PAY == position) {
                if (!ChammdBean.getInitUC()) {
                    result = true;
                }
            } else {
                if (POSITION_EXIT == position) {
                    result = ChammdBean.getShowExit().equals("Egame");
                } else if (POSITION_MOREGAME == position) {
                    result = ChammdBean.getShowMoreGame().equals("Egame");
                } else {
                    result = true;
                }
            }
        }

        return result; 
    }
    
    private static boolean lyhtghHandler(int position) {
        return ChammdBean.getInitLyhtgh() && processLimit();
    }
    
    /** 联通WO+ */
    private static boolean woplusHandler(int position) {
        return ChammdBean.getInitWoPlus() && processLimit();
    }
    
    /** 联通WO+SMS */
    private static boolean woplussmsHandler(int position) {
        return ChammdBean.getInitWoPlusSMS() && isUnicom() && processLimit();
    }
    
    private static boolean dnpayHandler(int position) {
        return ChammdBean.getInitDnPay() && processLimit();
    }
    
    private static boolean jrHandler(int position) {
        return ChammdBean.getInitJR() && processLimit();
    }

    private static boolean sgHandler(int position) {
        return ChammdBean.getInitSG() && processLimit();
    }
    
    /** 微信 */
    private static boolean wechatHandler(int position) {
        return ChammdBean.getInitWeChat() && processLimit();
    }
    
    private static boolean skyHandler(int position) {
        return ChammdBean.getInitSky() && processLimit();
    }
    
    private static boolean migameHandler(int position) {
        return ChammdBean.getInitMigame() && processLimit();
    }
    
    /** UC */
    private static boolean ucHandler(int position) {
    	// When UC is enabled in the main process, this is true at every position except exit,
    	// where ShowExit must equal "UC". That true value at POSITION_PAY is what makes the MM,
    	// Cmgame, WoStore and Egame handlers step aside.
    	return ChammdBean.getInitUC() && processLimit() ? (POSITION_EXIT == position ? ChammdBean.getShowExit().equals("UC") : true) : false;
    }
    
    /** 华为 */
    private static boolean huaweiHandler(int position) {
        return ChammdBean.getInitHuawei() && processLimit();
    }
    
    /** 360 */
    private static boolean qihooHandler(int position) {
        // Same shape as ucHandler: enabled SDKs act everywhere, but own the exit only when
        // ShowExit equals "Qihoo".
        return ChammdBean.getInitQihoo() && processLimit() ? (POSITION_EXIT == position ? ChammdBean.getShowExit().equals("Qihoo") : true) : false;
    }
    
    private static boolean ehooHandler(int position) {
        return ChammdBean.getInitEhoo() && processLimit();
    }
    
    private static boolean joloHandler(int position) {
        return ChammdBean.getInitJolo() && processLimit();
    }
    
    private static boolean mangoHandler(int position) {
        // Also requires isCMCC, so this SDK never acts for other SIM types even when enabled.
        return ChammdBean.getInitMango() && isCMCC() && processLimit();
    }
    
    /** 魅族 */
    private static boolean meizuHandler(int position) {
        return ChammdBean.getInitMeizu() && processLimit();
    }
    
    /** MTSDK */
    private static boolean mtsdkHandler(int position) {
        return ChammdBean.getInitMTSDK() && processLimit();
    }
    
    /** Mario */
    private static boolean marioHandler(int position) {
        return ChammdBean.getInitMario() && processLimit();
    }
    
    /** OPPO */
    private static boolean oppoHandler(int position) {
        return ChammdBean.getInitOPPO() && processLimit() ? (POSITION_EXIT == position ? ChammdBean.getShowExit().equals("OPPO") : true) : false;
    }
    
    private static boolean moeHandler(int position) {
    	return ChammdBean.getInitMoe() && processLimit();
    }
    
    /** MSDK */
	private static boolean msdkHandler(int position) {
		return ChammdBean.getInitMSDK() && processLimit();
	}
    
    /** 支付宝 */
    private static boolean alipayHandler(int position) {
        return ChammdBean.getInitAlipay() && processLimit();
    }
    
    /** amigo */
    private static boolean amigoHandler(int position) {
        return ChammdBean.getInitAmigo() && processLimit();
    }

    /** 4399 */
    private static boolean m4399Handler(int position) {
        return ChammdBean.getInitM4399() && processLimit();
    }

    /** GC */
    private static boolean gcHandler(int position) {
        // Requires isUnicom in addition to the switch and the main process.
        return ChammdBean.getInitGC() && isUnicom() && processLimit();
    }

    private static boolean pushHandler(int position) {
        return ChammdBean.getInitPush() && processLimit();
    }
    
    private static boolean hsHandler(int position) {
        return ChammdBean.getInitHS() && processLimit();
    }
    
    private static boolean mgHandler(int position) {
        boolean result = false;
        // Has no main-process check, unlike most handlers. At POSITION_APPLICATION it steps aside
        // when Cmgame is enabled; at other positions it is true whenever the MG switch is on and
        // isCMCC holds.
        if (ChammdBean.getInitMG() && isCMCC()) {
            if (POSITION_APPLICATION == position) {
                if (!ChammdBean.getInitCmgame()) {
                    result = true;
                }
            } else {
                result = true;
            }
        }

        return result; 
    }

    /**
	 * MIMOPAY
	 */
	private static boolean mimopayHandler(int position) {
		return ChammdBean.getInitMimopay() && processLimit();
	}
    
    /**
     * GOOGLE
     */
    private static boolean googleHandler(int position) {
        return ChammdBean.getInitGoogle() && processLimit();
    }

    private static boolean yyhHandler(int position) {
        return ChammdBean.getInitYYH() && processLimit();
    }

    /**
     * anzhi
     */
    private static boolean anzhiHandler(int position) {
        return ChammdBean.getInitAnzhi() && processLimit();
    }

    /**
     * wmm
     */
    private static boolean wmmHandler(int position) {
        return ChammdBean.getInitWMM() && processLimit();
    }

    /**
     * 话费支付
     */
    private static boolean billpayHandler(int position) {
        // Requires isTelecom, as tykjHandler does.
        return ChammdBean.getInitBillpay() && isTelecom() && processLimit();
    }
    
    /**
     * vivo
     */
    private static boolean vivoHandler(int position) {
        return ChammdBean.getInitVivo() && processLimit();
    }

    /**
     * mars
     */
    private static boolean marsHandler(int position) {
        return ChammdBean.getInitMars() && processLimit();
    }
    
    /**
     * ZMGAME
     */
    private static boolean zmgameHandler(int position) {
        return ChammdBean.getInitZMGame() && processLimit();
    }
    
    /**
     * SGSP
     */
    private static boolean sgspHandler(int position) {
    	return ChammdBean.getInitSGSP() && processLimit();
    }
    
    /**
     * SAMSUNG
     */
    private static boolean samsungHandler(int position) {
    	return ChammdBean.getInitSAMSUNG() && processLimit();
    }
    
    /**
     * TYKJ
     */
    private static boolean tykjHandler(int position) {
    	return ChammdBean.getInitTYKJ() && isTelecom() && processLimit();
    }
    
    /**
     * COOLPAD
     */
    private static boolean coolpadHandler(int position) {
    	return ChammdBean.getInitCoolPad() && processLimit();
    }
    
    /**
     * QUICKSDK
     */
    private static boolean quicksdkHandler(int position) {
    	return ChammdBean.getInitQuickSDK() && processLimit();
    }
    
    /**
     * JESGOO
     */
    private static boolean jesgooHandler(int position) {
    	return ChammdBean.getInitJesgoo() && processLimit();
    }
    
    /**
     * DKSINGLE
     */
    private static boolean dksingleHandler(int position) {
    	// Like ucHandler, exit is claimed only when ShowExit equals "DKSingle"; other positions
    	// are true once the SDK is enabled in the main process.
    	return ChammdBean.getInitDKSingle() && processLimit() ? (POSITION_EXIT == position ? ChammdBean.getShowExit().equals("DKSingle") : true) : false;
    }
    
    /**
     * GIONEE
     */
    private static boolean gioneeHandler(int position) {
    	return ChammdBean.getInitGionee() && processLimit() ? (POSITION_EXIT == position ? ChammdBean.getShowExit().equals("Gionee") : true) : false;
    }
    
    /**
     * GDT
     */
    private static boolean gdtHandler(int position) {
    	return ChammdBean.getInitGDT() && processLimit();
    }
    
    /**
     * Sogou
     */
    private static boolean sogousingleHandler(int position) {
    	return ChammdBean.getInitSogouSingle() && processLimit();
    }
    
    /**
     * Kugou
     */
    private static boolean kugouHandler(int position) {
    	return ChammdBean.getInitKugou() && processLimit() ? (POSITION_EXIT == position ? ChammdBean.getShowExit().equals("Kugou") : true) : false;
    }
    
    /**
     * UMeng
     */
    private static boolean umengHandler(int position) {
        return ChammdBean.getInitUMeng() && processLimit();
    }
    
}
