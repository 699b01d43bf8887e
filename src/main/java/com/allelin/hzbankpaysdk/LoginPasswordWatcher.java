/*
 * Counterpart of the username watcher for the HZLoginActivity password field. It sets
 * passwordFocused and the clear button's visibility from whether the trimmed password is blank.
 * Both watchers apply one shared rule, so the login button's state and color depend on the two
 * flags together, whichever field changed last.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginPasswordWatcher implements TextWatcher {

	final HZLoginActivity activity;

	LoginPasswordWatcher(HZLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// A password made only of spaces counts as blank, because trim runs before the comparison.
		if ("".equals(activity.passwordEdit.getText().toString().trim())) {
			activity.clearPasswordButton.setVisibility(View.GONE);
			activity.passwordFocused = false;
		} else {
			activity.clearPasswordButton.setVisibility(View.VISIBLE);
			activity.passwordFocused = true;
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
