/*
 * Callback returning a trade dialog's outcome code with two string values.
 */
package com.allelin.ui;

public interface TradeResultCallback {

	/**
	 * 对话框结果的返回
	 */
	void onTradeResult(int result, String number, String verifyCode);
}
