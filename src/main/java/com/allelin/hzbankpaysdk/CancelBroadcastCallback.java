/*
 * Confirm action that closes all activities tracked by AppManager. It then broadcasts a
 * "result-data" intent with returnCode "22" and an empty returnMsg, using the activity held by its
 * Bank4StatusCallback owner.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;

import com.allelin.ui.AppManager;
import com.allelin.ui.ConfirmCallback;

class CancelBroadcastCallback implements ConfirmCallback {

	final Bank4StatusCallback owner;

	CancelBroadcastCallback(Bank4StatusCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		AppManager.getInstance().finishAllActivities();

		// 返回给用户
		Intent intent = new Intent("result-data");
		Bundle bundle = new Bundle();
		bundle.putString("returnCode", "22");
		bundle.putString("returnMsg", "");
		intent.putExtras(bundle);
		owner.activity.sendBroadcast(intent);
	}
}
