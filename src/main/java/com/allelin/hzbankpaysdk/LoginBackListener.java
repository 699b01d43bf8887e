/*
 * Click listener for HZLoginActivity that finishes that activity and removes it from the back
 * stack.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class LoginBackListener implements View.OnClickListener {

	final HZLoginActivity activity;

	LoginBackListener(HZLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
