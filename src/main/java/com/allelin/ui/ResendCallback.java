/*
 * Callback invoked when the user asks for a verification code again.
 */
package com.allelin.ui;

/**
 * 确认重新点击
 * 
 */
public interface ResendCallback {
	void onResend();
}
