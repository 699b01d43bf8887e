/*
 * Closes the held HZFindPay1Activity on click, the same action as that screen's cancel listener.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class FindPay1CloseListener implements View.OnClickListener {

	final HZFindPay1Activity activity;

	FindPay1CloseListener(HZFindPay1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
