/*
 * Opens the selection panel: payLl plays slideOutLeftAnim while selectLl is made visible and plays
 * slideInRightAnim.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

/**
 * 打开支付方式面板的监听处理对象
 * 
 *
 */
class PanelOpenClickListener implements View.OnClickListener {

	final HZPay1Activity activity;
	PanelOpenClickListener(HZPay1Activity activity) {
		 this.activity = activity; 
	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		activity.payLl.startAnimation(activity.slideOutLeftAnim);
		// selectLl must be visible before its animation starts, or the slide-in would not be
		// drawn.
		activity.selectLl.setVisibility(View.VISIBLE);
		activity.selectLl.startAnimation(activity.slideInRightAnim);
	}

}
