/*
 * Error callback that ignores the error code and passes only the message string to the activity's
 * payWithPassword.
 */
package com.allelin.hzbankpaysdk;

import com.allelin.ui.ErrorCallback;

class PayMessageCallback implements ErrorCallback {

	final HZPay1Activity activity;

	PayMessageCallback(HZPay1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		activity.payWithPassword(errorMsg);
	}
}
