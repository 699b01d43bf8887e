/*
 * Click listener that finishes the HZRegister1Activity it was built with, closing the page without
 * sending any result.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

/**
 * 点击后关闭注册页面的事件监听处理类
 *
 * 
 */
class RegisterCloseClickListener implements View.OnClickListener {

	final HZRegister1Activity activity;

	RegisterCloseClickListener(HZRegister1Activity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
