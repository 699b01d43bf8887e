/*
 * Finishes the held HZLoginActivity on click, the same action as the login back listener.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {

	final HZLoginActivity activity;

	LoginCloseListener(HZLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
