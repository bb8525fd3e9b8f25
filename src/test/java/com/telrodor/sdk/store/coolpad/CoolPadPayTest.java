/*
 * Drives payments through the CoolPad channel against the stub pay SDK, recording each callback as
 * "result payCode orderId". setUp clears the stub's appid so a test can see init set it again,
 * reads the private key from the CoolPad asset, and empties the UMeng test channel's record. The
 * tests cover a verified payment, unpaid, cancelled and wrongly signed results, a code CoolPad
 * does not sell, and the missing exit and more-games screens.
 */
package com.telrodor.sdk.store.coolpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.iapppay.sdk.main.CoolPadPay;
import com.telrodor.sdk.core.SDKInner;
import com.telrodor.sdk.core.Service;
import com.telrodor.sdk.core.SingleInner;
import com.telrodor.sdk.store.umeng.UMeng;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Paying through CoolPad and the CoolPad pay SDK's stand-in, as a game does.
 */
@RunWith(RobolectricTestRunner.class)
public class CoolPadPayTest {

	private final List<String> results = new ArrayList<>();
	private String privateKey;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Cleared before init, so the appid assertion proves that this init set it.
		CoolPadPay.appid = null;
		SDKInner.getInstance().init(activity, (result, payCode, orderId, msg) -> results.add(result + " " + payCode + " " + orderId));
		// The key the stub signs with in the passing case; the other test signs with a fresh key
		// instead.
		privateKey = Service.getProperties(activity, "CoolPad").getProperty("privateKey");
		UMeng.payCodes.clear();
	}

	private String pay(String payCode) {
		SingleInner.getInstance().pay(payCode, "level=3");
		// Read right after pay, which finishes synchronously with the stub, so this is the current
		// payment's order id.
		return SingleInner.getInstance().getOrderId();
	}

	@Test
	public void startsCoolPadAndPays() throws Exception {
		assertEquals("300123456", CoolPadPay.appid);
		CoolPadPay.setNextPaid(privateKey);
		String orderId = pay("001");
		assertEquals(List.of("1 001 " + orderId), results);
		// The charge log line must carry this order id together with state 88888888.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("orderId:" + orderId) && log.msg.contains("state:88888888")));
	}

	@Test
	public void unpaidCancelledAndUnverifiedResultsFail() throws Exception {
		// No setNext call comes first, so the stub answers unpaid and the callback gets 2.
		String unpaid = pay("001");
		CoolPadPay.setNextCancelled();
		String cancelled = pay("002");
		// A fresh 512-bit key the channel's check won't accept, so even a paid answer ends in 2.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(512);
		CoolPadPay.setNextPaid(Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded()));
		String unverified = pay("001");
		// Each pay makes a new order id, so equal ids would mean the order was not renewed.
		assertNotEquals(unpaid, unverified);
		assertEquals(List.of("2 001 " + unpaid, "3 002 " + cancelled, "2 001 " + unverified), results);
	}

	@Test
	public void codeCoolPadDoesNotSellGoesOnToTheNextChannel() {
		String orderId = pay("999");
		// CoolPad handed 999 on, UMeng recorded it and handed it on again, and with no channel
		// left the callback got 2.
		assertEquals(List.of("999"), UMeng.payCodes);
		assertEquals(List.of("2 999 " + orderId), results);
	}

	@Test
	public void showsNoExitOrMoreGames() {
		// Both screens are absent, so each method answers false, even when given a null callback.
		assertFalse(CoolPad.getInstance().showExit(null));
		assertFalse(CoolPad.getInstance().showMoreGame());
	}
}
