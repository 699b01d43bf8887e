/*
 * Handles the choice in the dialog SMC3PayCallback shows when returnMsg is "余额不足". Any input other
 * than "取消" opens HZPay1Activity from the owner's activity.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.allelin.ui.InputCallback;

class PayCancelDialogListener implements InputCallback {

	SMC3PayCallback owner;

    PayCancelDialogListener(SMC3PayCallback payCallback) {
		owner=payCallback;
	}

	@Override
	public void onInput(String pass) {
		if(!"取消".equals(pass)){
			Intent intent=new Intent(owner.activity, HZPay1Activity.class);
			owner.activity.startActivity(intent);
		}
	}
}
