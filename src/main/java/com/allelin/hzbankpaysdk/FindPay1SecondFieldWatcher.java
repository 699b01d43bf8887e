/*
 * Tracks whether the code input holds non-blank text, stores that in the activity's submitting
 * flag and shows or hides the code clear icon to match. Each keystroke then recomputes the next
 * button from the flags shared by the four FindPay1 watchers.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FindPay1SecondFieldWatcher implements TextWatcher {

	final HZFindPay1Activity activity;

	FindPay1SecondFieldWatcher(HZFindPay1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Because the text is trimmed first, a value of only spaces counts as empty: it hides the
		// icon and blocks the button like an empty field.
		if ("".equals(activity.codeInput.getText().toString().trim())) {
			activity.codeClearView.setVisibility(View.GONE);
			activity.submitting = false;
		} else {
			activity.codeClearView.setVisibility(View.VISIBLE);
			activity.submitting = true;
		}

		// The button check runs on every change, not only when this flag flips, so the button
		// always reflects the current four flags.
		if (activity.sendingCode && activity.submitting && activity.payPassFilled && activity.confirmPassFilled) {
			activity.nextButton.setEnabled(true);
			activity.nextButton.setBackgroundResource(ResourceHelper.getResourceId(activity.getApplication(), "drawable", "hz_button_bg_green"));
		} else {
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(ResourceHelper.getResourceId(activity.getApplication(), "drawable", "hz_button_bg_gray"));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
