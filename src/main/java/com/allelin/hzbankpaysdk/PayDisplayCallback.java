/*
 * Passes the code the user typed to HZPay1Activity: through submitVerifyCode when
 * PayConfig.accountPay is true, and through confirmSmsCode otherwise.
 */
package com.allelin.hzbankpaysdk;

import com.allelin.ui.InputCallback;

class PayDisplayCallback implements InputCallback {

	final HZPay1Activity activity;

	PayDisplayCallback(HZPay1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onInput(String input) {
		if (PayConfig.accountPay) {
			activity.submitVerifyCode(input);
		} else {
			activity.confirmSmsCode(input);
		}
	}
}
