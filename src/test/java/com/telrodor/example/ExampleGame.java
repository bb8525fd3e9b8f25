/*
 * Shows the game's side under Robolectric: the Activity's onCreate starts the SDK with a callback
 * that prints each result, then asks for two payments. ShadowLog sends the SDK's log lines to
 * standard output.
 */
package com.telrodor.example;

import android.app.Activity;
import android.os.Bundle;

import com.telrodor.sdk.core.SDKInner;
import com.telrodor.sdk.core.SingleInner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part: start the SDK from the game's Activity, then pay. Run: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // init must come before pay, because the failure path reads the callback back from
            // SDKInner.
            SDKInner.getInstance().init(this, (result, payCode, orderId, msg) -> System.out.println(
                    "SGCallback -> result:" + result + ", payCode:" + payCode + ", orderId:" + orderId + ", msg:" + msg));
            // a configured item: the CoolPad pay SDK's stand-in answers unpaid
            SingleInner.getInstance().pay("001", "level=3");
            // a code that no channel sells
            SingleInner.getInstance().pay("999", "level=3");
        }
    }

    @Test
    public void play() {
        // Set before the activity is built, so the log lines written during onCreate are printed
        // too.
        ShadowLog.stream = System.out;
        // setup takes the activity through create, start and resume, and creating it triggers both
        // payments.
        Robolectric.buildActivity(GameActivity.class).setup();
    }
}
