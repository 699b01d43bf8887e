/*
 * Handles the dialog SMC3PayCallback shows for returnCode "3019". Input "重试" reruns smc3Input on
 * the owner's activity, and any other input opens HZFindPay1Activity.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.allelin.ui.InputCallback;

class PayRetryDialogListener implements InputCallback {

    SMC3PayCallback owner;

    PayRetryDialogListener(SMC3PayCallback payCallback) {
		owner=payCallback;
	}

	@Override
	public void onInput(String pass) {
		if("重试".equals(pass)){
			owner.activity.smc3Input();
		}else{
			Intent intent=new Intent(owner.activity, HZFindPay1Activity.class);
			owner.activity.startActivity(intent);
		}
	}
}
