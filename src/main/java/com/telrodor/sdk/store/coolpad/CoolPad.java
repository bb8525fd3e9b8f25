/*
 * Adapts a payment library that is loaded by reflection (CoolPadPay and its helpers) to the Single
 * interface. init stores the activity and callback, then initializes the library with the "appid"
 * from the "CoolPad" properties and the current screen orientation. pay reads per-paycode product
 * settings, builds a signed request string in genUrl, and starts payment with a dynamic proxy. The
 * proxy routes the library's result calls to CoolPadIPayResultCallback. init must precede pay,
 * since pay uses the stored activity and sgCallback; the lifecycle hooks do nothing, and
 * showMoreGame and showExit return false.
 */
package com.telrodor.sdk.store.coolpad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.telrodor.pluginx.utils.ContextUtils;
import com.telrodor.pluginx.utils.PluginUtils;
import com.telrodor.pluginx.utils.TelrodorUtils;
import com.telrodor.sdk.core.Logger;
import com.telrodor.sdk.core.Service;
import com.telrodor.sdk.core.SingleInner;
import com.telrodor.sdk.core.Utils;
import com.telrodor.sdk.core.extend.Single;
import com.telrodor.sdk.open.SGCallback;
import com.telrodor.sdk.open.SGExitCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class CoolPad implements Single {

	/**
	 * Lazily created on the first getInstance call and then shared by every caller.
	 */
	private static CoolPad coolpad;
	private Activity activity;
	private SGCallback sgCallback;
	
	public static CoolPad getInstance() {
		if(coolpad == null) {
			coolpad = new CoolPad();
		}
		
		return coolpad;
	}

	private CoolPad() {
		
	}

	@Override
	public void init(Activity activity, SGCallback sgCallback) {
		this.activity = activity;
		this.sgCallback = sgCallback;
	
		Properties coolpadProp = Service.getProperties(activity, "CoolPad");
		String appid = coolpadProp.getProperty("appid", "");
		try {
			Class<?> coolPadPayClazz = Class.forName("com.iapppay.sdk.main.CoolPadPay");
			// The library receives an ActivityInfo orientation constant, chosen from whether the
			// activity is currently portrait.
			int screenOri = Utils.isScreenOriatationPortrait(activity) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			PluginUtils.invokeStaticMethod(activity.getClassLoader(), coolPadPayClazz.getName(), "init", new Class[] { Activity.class, int.class, String.class }, new Object[] {activity, screenOri, appid });
			Logger.d("TelroDorSDK", "CoolPad.init() -> Finish.");
		} catch (ClassNotFoundException e) {
			Logger.e("TelroDorSDK", "CoolPad.init() -> Error.");
			TelrodorUtils.printExceptionLog(e);
		}
	}

	@Override
	public void pay(String paycode) {
		Properties coolpadProp = Service.getProperties(activity, "CoolPad");
		String appid = coolpadProp.getProperty("appid", "");
		// Keys are built from the paycode. For paycode "p1" this reads "p1_productId" and
		// "p1_productPrice", and a missing price defaults to "0".
		String waresid = coolpadProp.getProperty(paycode + "_" + "productId", "");
		String price = coolpadProp.getProperty(paycode + "_" + "productPrice", "0");
		String privateKey = coolpadProp.getProperty("privateKey", "");
		String notifyurl = coolpadProp.getProperty("notifyurl", "");
		
		// A missing product id, a missing private key or a price of "0" hands the paycode to
		// noGetPaycodeIteratePay, and this channel does nothing more.
		if(TextUtils.isEmpty(waresid) || TextUtils.isEmpty(privateKey) || "0".equals(price)) {
			SingleInner.getInstance().noGetPaycodeIteratePay(paycode);
			return;
		}
		
		SingleInner.getInstance().setPrice(price);
		
		try {
			Class<?> mIPayResultCallbackClazz = Class.forName("com.iapppay.interfaces.callback.IPayResultCallback");
			InvocationHandler mIPayResultCallbackHandler = new CoolPadIPayResultCallback(sgCallback);
			// The proxy implements the library's callback interface without a compile-time
			// dependency; every call on it reaches CoolPadIPayResultCallback.invoke.
			Object mIPayResultCallback = Proxy.newProxyInstance(activity.getClassLoader(), new Class<?>[] { mIPayResultCallbackClazz }, mIPayResultCallbackHandler);
			
			Class<?> accountBeanClazz = Class.forName("com.iapppay.interfaces.authentactor.AccountBean");
			
			Class<?> coolPadPayClazz = Class.forName("com.iapppay.sdk.main.CoolPadPay");
			// Calls startPay with the signed request string and a null account bean.
			PluginUtils.invokeStaticMethod(
					activity.getClassLoader(), coolPadPayClazz.getName(), 
					"startPay", 
					new Class<?>[] { 
						Activity.class, String.class, accountBeanClazz , mIPayResultCallbackClazz
					}, 
					new Object[] {
						activity, genUrl(appid, privateKey, waresid, price, notifyurl), null, mIPayResultCallback
					}
			);
			Logger.d("TelroDorSDK", "CoolPad.pay() -> Finish.");
		} catch(Exception e) {
			Logger.e("TelroDorSDK", "CoolPad.pay() -> Error.");
			TelrodorUtils.printExceptionLog(e);
		}
	}

	/**
	 * waresid must parse as an int and price as a double, otherwise the parse exception propagates
	 * to pay. appuserid is the MD5 of the device IMEI, and notifyurl is included only when it is
	 * non-empty.
	 */
	private String genUrl(String appid, String privateKey, String waresid, String price, String notifyurl) throws JSONException {
		JSONObject json = new JSONObject();
		/* 必传项 */
		json.put("appid", appid);// 应用ID
		json.put("waresid", Integer.parseInt(waresid));// 商品编号
		json.put("cporderid", SingleInner.getInstance().getOrderId());// 订单编号
		json.put("price", Double.parseDouble(price));// 价格
		json.put("appuserid", TelrodorUtils.enMd5(ContextUtils.getIMEI(activity)));// 用户标识
		/* 可选项 */
		json.put("cpprivateinfo", "TelroDor");// cp 私有信息
		if(!TextUtils.isEmpty(notifyurl)) json.put("notifyurl", notifyurl);// 支付结果通知地址
		String transdata = json.toString();
			
		// Signs the exact JSON text with the configured private key through the library's
		// RSAHelper.
		String sign = (String) PluginUtils.invokeStaticMethod(
				activity.getClassLoader(), 
				"com.iapppay.utils.RSAHelper", 
				"signForPKCS1", 
				new Class<?>[] { 
					String.class,
					String.class
				}, 
				new Object[] {
					transdata, 
					privateKey
				}
		);
		
		// Produces "transdata=...&sign=...&signtype=RSA" with both values URL-encoded.
		// signCpPaySuccessInfo parses the same layout back.
		return "transdata=" + URLEncoder.encode(transdata) + "&sign="
				+ URLEncoder.encode(sign) + "&signtype=RSA";
	}
	
	@Override
	public void appAttachBase(Application app) {
		
	}
	
	@Override
	public void appInit(Application app) {
		
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onRestart() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public boolean showMoreGame() {
		return false;
	}

	@Override
	public boolean showExit(SGExitCallback exitCallBack) {
		return false;
	}
}
