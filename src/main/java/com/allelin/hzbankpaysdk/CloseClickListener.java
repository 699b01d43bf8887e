/*
 * Click listener that finishes the HZPay3Activity it was built with; it sends no result and no
 * broadcast.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

/**
 * 点击后关闭当前页面的监听处理对象
 *
 * 
 */
class CloseClickListener implements View.OnClickListener {

	final HZPay3Activity activity;

	CloseClickListener(HZPay3Activity activity) {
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
