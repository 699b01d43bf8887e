/*
 * Click listener that closes the add-bank activity it was built with by finishing it.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class AddBank1CloseListener implements View.OnClickListener {

	final HZAddBank1Activity activity;

	AddBank1CloseListener(HZAddBank1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
