/*
 * Confirm action used by StatusResponseHandler when a status other than "01" comes back. It
 * finishes every page tracked by AppManager, then broadcasts "result-data" with returnCode "22"
 * and an empty returnMsg through the owner's activity.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;

import com.allelin.ui.AppManager;
import com.allelin.ui.ConfirmCallback;

/**
 * 确认后结束所有页面并广播取消结果的代理回调类
 *
 */
class CancelResultCallbackB implements ConfirmCallback {

	final StatusResponseHandler owner;

	CancelResultCallbackB(StatusResponseHandler owner) {
		this.owner = owner;
	}
	/*
	 * (non-Javadoc)
	 * @see com.allelin.ui.ConfirmCallback#onConfirm()
	 */
	@Override
	public void onConfirm() {
		// 结束所有页面后广播返回结果
		AppManager.getInstance().finishAll();
		// An implicit broadcast identified only by the action string; the bundle carries the code
		// and message as string extras.
		Intent intent = new Intent("result-data");
		Bundle bundle = new Bundle();
        bundle.putString("returnCode", "22");
        bundle.putString("returnMsg", "");
        intent.putExtras(bundle);
		owner.activity.sendBroadcast(intent);
	}

}
