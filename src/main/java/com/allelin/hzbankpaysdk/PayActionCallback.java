/*
 * Resend handler for HZPay1Activity that asks for a new SMS code. It calls requestSmsCode when
 * PayConfig.accountPay is set and resendSmsCode otherwise.
 */
package com.allelin.hzbankpaysdk;

import com.allelin.ui.ResendCallback;

class PayActionCallback implements ResendCallback {

	final HZPay1Activity activity;

	PayActionCallback(HZPay1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResend() {
		if (PayConfig.accountPay) {
			activity.requestSmsCode();
		} else {
			activity.resendSmsCode();
		}
	}
}
