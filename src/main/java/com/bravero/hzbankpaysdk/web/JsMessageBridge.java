/*
 * Lets page JavaScript ask for device details and the password encryption factors. Each request
 * names a JavaScript callback. The answer is built as a JSON object, wrapped into a javascript:
 * URL and posted to the given Handler as message 0, so the page is called back from the handler's
 * thread rather than from inside the bridge call.
 */
package com.bravero.hzbankpaysdk.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bravero.hzbankpaysdk.activity.Baseactivity;
import com.bravero.hzbankpaysdk.config.SharedState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面取设备信息和密码加密因子：window.bridge.xxx(回调名)，结果以 javascript:回调名(JSON) 交给 Handler（what = 0）加载
 */
public class JsMessageBridge {

	private final Activity activity;
	private final Handler handler;

	@SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
	public JsMessageBridge(WebView webView, Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// Registers this object under the name bridge, so pages reach it as window.bridge.
		webView.addJavascriptInterface(this, "bridge");
	}

	/** 设备信息 */
	@JavascriptInterface
	public void getDeviceInfo(String callback) {
		JSONObject json = new JSONObject();
		try {
			// Values come from Baseactivity's static fields at the moment of the call.
			json.put("systemVersion", Baseactivity.systemVersion);
			json.put("macAddress", Baseactivity.macAddress);
			json.put("operatorName", Baseactivity.operatorName);
			json.put("deviceModel", Baseactivity.deviceModel);
			json.put("appVersion", Baseactivity.appVersion);
			json.put("clientIp", Baseactivity.clientIp);
			json.put("package", activity.getPackageName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send(callback, json);
	}

	/** 密码加密因子 */
	@JavascriptInterface
	public void getPassKey(String callback) {
		JSONObject json = new JSONObject();
		try {
			// Null factors are sent as "", so the page always gets strings.
			json.put("pwdkey", SharedState.payStatus == null ? "" : SharedState.payStatus);
			json.put("pwdvalue", SharedState.payData == null ? "" : SharedState.payData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send(callback, json);
	}

	private void send(String callback, JSONObject json) {
		Message msg = new Message();
		msg.what = 0;
		// E.g. the callback "onKey", before any factors are stored, yields
		// javascript:onKey({"pwdkey":"","pwdvalue":""}).
		msg.obj = "javascript:" + callback + "(" + json.toString() + ")";
		handler.sendMessage(msg);
	}
}
