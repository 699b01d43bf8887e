/*
 * Dialog callback for HZPay1Activity. When the value is "确定", it finishes every page tracked by
 * AppManager and broadcasts "result-data" with returnCode "99" and an empty returnMsg. Any other
 * value, including null, does nothing.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;

import com.allelin.ui.AppManager;
import com.allelin.ui.InputCallback;

/**
 * 对话框展示后处理的代理回调类
 * 
 *
 */
class ErrorMessageCallback implements InputCallback {
	final HZPay1Activity activity;
	ErrorMessageCallback(HZPay1Activity activity) {
		 this.activity = activity; 
	}
	
	/* (non-Javadoc)
	 * @see com.allelin.ui.InputCallback#onInput(java.lang.String)
	 */
	@Override
	public void onInput(String value) {
		if ("确定".equals(value)) {
			AppManager.getInstance().finishAll();
			Intent intent = new Intent("result-data");
			Bundle bundle = new Bundle();
	        bundle.putString("returnCode", "99");
	        bundle.putString("returnMsg", "");
	        intent.putExtras(bundle);
			activity.sendBroadcast(intent);
		}
	}

}
