/*
 * Stands in for the UMeng channel that Service finds by name: getInstance returns a proxy Single
 * whose pay records the code and hands it to the next channel, while every other method does
 * nothing.
 */
package com.telrodor.sdk.store.umeng;

import com.telrodor.sdk.core.SingleInner;
import com.telrodor.sdk.core.extend.Single;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A test channel in UMeng's place, after CoolPad in flag order: it records each pay code and sells none.
 */
public class UMeng {

	public static final List<String> payCodes = new ArrayList<>();

	public static Single getInstance() {
		return (Single) Proxy.newProxyInstance(UMeng.class.getClassLoader(), new Class<?>[] { Single.class }, (proxy, method, args) -> {
			if ("pay".equals(method.getName())) {
				payCodes.add((String) args[0]);
				SingleInner.getInstance().noGetPaycodeIteratePay((String) args[0]);
			}
			return null;
		});
	}
}
