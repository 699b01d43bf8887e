/*
 * Watches the username field of HZLoginActivity. Non-blank text shows the clear button and sets
 * usernameFocused; blank text hides the button and clears the flag. The login button is then
 * enabled on a green background only when usernameFocused and passwordFocused are both true; the
 * password watcher maintains passwordFocused.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginAccountWatcher implements TextWatcher {

	final HZLoginActivity activity;

	LoginAccountWatcher(HZLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// usernameFocused tracks non-blank text here; no focus event sets it in this listener.
		if ("".equals(activity.usernameEdit.getText().toString().trim())) {
			activity.clearUsernameButton.setVisibility(View.GONE);
			activity.usernameFocused = false;
		} else {
			activity.clearUsernameButton.setVisibility(View.VISIBLE);
			activity.usernameFocused = true;
		}

		if (activity.usernameFocused && activity.passwordFocused) {
			activity.loginButton.setEnabled(true);
			activity.loginButton.setBackgroundResource(ResourceHelper.getResourceId(activity.getApplication(), "drawable", "hz_button_bg_green"));
		} else {
			activity.loginButton.setEnabled(false);
			activity.loginButton.setBackgroundResource(ResourceHelper.getResourceId(activity.getApplication(), "drawable", "hz_button_bg_gray"));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
