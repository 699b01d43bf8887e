/*
 * Click listener that only calls showAbandonDialog on HZPay1Activity; it neither finishes the page
 * nor sends a request itself.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

/**
 * 点击后显示放弃支付对话框的监听处理对象
 *
 * 
 */
class RefreshClickListener implements View.OnClickListener {

	final HZPay1Activity activity;

	RefreshClickListener(HZPay1Activity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		activity.showAbandonDialog();
	}

}
