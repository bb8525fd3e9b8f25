/*
 * Checks InitHandler's answers against the test Chammd settings: which channels act at the
 * startup, pay, exit and more-games positions, how carrier channels follow the SIM operator, and
 * that no channel acts outside the app's main process. setUp runs SDKInner.init first, which
 * prepares InitHandler and loads the settings.
 */
package com.telrodor.sdk.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.telephony.TelephonyManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The channel strategy, with the settings of src/test/assets/Chammd.properties.
 */
@RunWith(RobolectricTestRunner.class)
public class InitHandlerTest {

    /**
     * CoolPad's index in Service's channel list, and therefore its flag.
     */
    private static final int COOLPAD = 45;

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKInner.getInstance().init(activity, (result, payCode, orderId, msg) -> { });
    }

    @Test
    public void answersPerSettings() {
        assertTrue(InitHandler.handle("CoolPad", InitHandler.POSITION_PAY));
        // handleBySDK takes the flag instead of the name, so flag 45 and the name "CoolPad" must
        // give the same answer.
        assertTrue(InitHandler.handleBySDK(COOLPAD, InitHandler.POSITION_INIT));
        assertFalse(InitHandler.handle("WeChat", InitHandler.POSITION_INIT));
        // Unknown names and out-of-range flags are answered with false rather than an exception.
        assertFalse(InitHandler.handle("NoSuchSDK", InitHandler.POSITION_INIT));
        assertFalse(InitHandler.handleBySDK(-1, InitHandler.POSITION_INIT));

        // With the test settings, Cmgame acts at exit but neither at more-games nor at silent
        // exit.
        assertTrue(InitHandler.handle("Cmgame", InitHandler.POSITION_EXIT));
        assertFalse(InitHandler.handle("Cmgame", InitHandler.POSITION_MOREGAME));
        assertFalse(InitHandler.handle("Cmgame", InitHandler.POSITION_EXIT_SILENT));
    }

    @Test
    public void carrierChannelsPerSim() {
        // No SIM operator is set yet, so MM is off for paying; 46007 turns MM on and leaves Egame
        // off, and 46001 turns MM off and Egame on.
        assertFalse(InitHandler.handle("MM", InitHandler.POSITION_PAY));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator("46007");
        assertTrue(InitHandler.handle("MM", InitHandler.POSITION_PAY));
        assertFalse(InitHandler.handle("Egame", InitHandler.POSITION_INIT));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator("46001");
        assertFalse(InitHandler.handle("MM", InitHandler.POSITION_PAY));
        assertTrue(InitHandler.handle("Egame", InitHandler.POSITION_INIT));
    }

    @Test
    public void noChannelOutsideTheAppProcess() {
        // An entry with this process's pid but a ":push" suffix makes the current process name
        // differ from the package name.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.pid = android.os.Process.myPid();
        other.processName = activity.getPackageName() + ":push";
        shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(List.of(other));
        // Even CoolPad, which is enabled for paying in the first test, is refused in that process.
        assertFalse(InitHandler.handle("CoolPad", InitHandler.POSITION_PAY));
    }
}
