/*
 * Dialog callback owned by a Bank4StatusCallback. Any value other than "取消", including null,
 * starts HZPay1Activity from the owner's activity; "取消" leaves the current screen unchanged.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.allelin.ui.InputCallback;

/**
 * 输入非空时跳转到支付首页的代理回调类
 * 
 *
 */
class NavigateMessageCallback implements InputCallback {
	final Bank4StatusCallback owner;
	NavigateMessageCallback(Bank4StatusCallback owner) {
		 this.owner = owner; 
	}
	
	/* (non-Javadoc)
	 * @see com.allelin.ui.InputCallback#onInput(java.lang.String)
	 */
	@Override
	public void onInput(String resetCode) {
		if (!"取消".equals(resetCode)) {
			Intent intent = new Intent(owner.activity, HZPay1Activity.class);
			owner.activity.startActivity(intent);
		} 
	}

}
