/*
 * Receives calls on the payment library's result-callback proxy and acts only on onPayResult. A
 * result code of 0 counts as success only when the signed payload in args[1] verifies; code 2 maps
 * to SDK result 3. Each result is reported to PluginController.charge and then to the game's
 * SGCallback, using the paycode and order id held in SingleInner. Every invoked method returns
 * null.
 */
package com.telrodor.sdk.store.coolpad;

import com.telrodor.pluginx.controller.PluginController;
import com.telrodor.pluginx.utils.PluginUtils;
import com.telrodor.sdk.core.Logger;
import com.telrodor.sdk.core.SDKInner;
import com.telrodor.sdk.core.Service;
import com.telrodor.sdk.core.SingleInner;
import com.telrodor.sdk.open.SGCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.URLDecoder;

public class CoolPadIPayResultCallback implements InvocationHandler {

	private SGCallback sgCallback;

	public CoolPadIPayResultCallback(SGCallback sgCallBack) {
		this.sgCallback = sgCallBack;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if ("onPayResult".equals(method.getName())) {
			// The SDK result defaults to 2 and stays 2 for every other code, including code 0
			// whose signature fails to verify.
			int sgPayResult = 2;
			Integer pluginxResultState = (Integer) args[0];
			String message = (String) args[2];
			Logger.e("TelroDorSDK", "CoolPadIPayResultCallback -> payInfo:[code:" + pluginxResultState + ", msg:" + message + "]");
			if(pluginxResultState.intValue() == 0 && signCpPaySuccessInfo((String)args[1])) {
				// 支付成功且验签通过
				pluginxResultState = 88888888;
				sgPayResult = 1;
			} else if(pluginxResultState.intValue() == 2) {
				sgPayResult = 3;
			}
			PluginController.charge(
					SingleInner.getInstance().getOrderId(), 
					"X_" + SingleInner.getInstance().getPayCode(),
					"", pluginxResultState, 
					SingleInner.getInstance().getExtendParam());
			sgCallback.sgCallback(sgPayResult, SingleInner.getInstance().getPayCode(), SingleInner.getInstance().getOrderId(), message);
		}

		return null;
	}

	/**
	 * Splits a string shaped "transdata=A&sign=B&signtype=C" by the positions of "&sign=" and
	 * "&signtype=". A and B are URL-decoded, and B is verified over A with the "publicKey"
	 * property. If either marker is missing, indexOf gives -1 and substring throws, and that
	 * exception leaves invoke.
	 */
	private boolean signCpPaySuccessInfo(String signValue) throws Exception {
		boolean isSign = false;

		String publicKey = Service.getProperties(SDKInner.getInstance().getActivity(), "CoolPad").getProperty("publicKey", "");
		int transdataLast = signValue.indexOf("&sign=");
		String transdata = URLDecoder.decode(signValue.substring("transdata=".length(), transdataLast));
		int signLast = signValue.indexOf("&signtype=");
		String sign = URLDecoder.decode(signValue.substring("&sign=".length() + transdataLast, signLast));
		String signtype = signValue.substring("&signtype=".length() + signLast);

		isSign = (Boolean) PluginUtils.invokeStaticMethod(
				SDKInner.getInstance().getActivity().getClassLoader(), 
				"com.iapppay.utils.RSAHelper", 
				"verify", 
				new Class<?>[] { 
					String.class,
					String.class, 
					String.class, 
				}, 
				new Object[] { 
					transdata, 
					publicKey, 
					sign 
				}
		);

		// Both conditions must hold: the signature type must be exactly "RSA" and the library's
		// check must pass.
		return signtype.equals("RSA") && isSign;
	}
}
