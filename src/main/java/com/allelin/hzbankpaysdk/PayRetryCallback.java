/*
 * Input action for the retry dialog. "重试" reopens the password dialog on the owner's
 * HZPay1Activity; any other input starts HZFindPay1Activity from that activity.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.allelin.ui.InputCallback;

class PayRetryCallback implements InputCallback {

	final PayResponseCallback owner;

	PayRetryCallback(PayResponseCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onInput(String input) {
		if ("重试".equals(input)) {
			owner.activity.showPasswordDialog();
		} else {
			Intent intent = new Intent(owner.activity, HZFindPay1Activity.class);

			owner.activity.startActivity(intent);
		}
	}
}
