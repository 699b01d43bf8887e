/*
 * Payment entry point. startPay saves the app context and the merchant's listener in static
 * fields, then opens BraveroPayActivity with the order JSON and the caller's package.
 * backPaymentCompletion and exit hand the result to that listener.
 */
package com.bravero.hzbankpaysdk.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bravero.hzbankpaysdk.activity.BraveroPayActivity;

/**
 * 支付入口：startPay 打开支付页面（extras json、package），支付页面通过 backPaymentCompletion / exit 把结果交回商户
 */
public class PaymentSdk {

	/** 应用 Context，支付页面据此按名称查找资源 */
	public static Context application;

	private static PaymentListener listener;

	/**
	 * 商户接收支付结果
	 */
	public interface PaymentListener {
		void onPaymentCompletion(String json);

		void onExit();
	}

	public static void startPay(Activity activity, String json, PaymentListener paymentListener) {
		application = activity.getApplicationContext();
		listener = paymentListener;
		Intent intent = new Intent(activity, BraveroPayActivity.class);
		intent.putExtra("json", json);
		intent.putExtra("package", activity.getPackageName());
		activity.startActivity(intent);
	}

	public void backPaymentCompletion(String json) {
		// The listener is cleared before it is called, so each startPay yields at most one
		// callback across both methods.
		PaymentListener l = listener;
		listener = null;
		if (l != null) {
			l.onPaymentCompletion(json);
		}
	}

	public void exit() {
		PaymentListener l = listener;
		listener = null;
		if (l != null) {
			l.onExit();
		}
	}
}
