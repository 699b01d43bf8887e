/*
 * Keeps payPassFilled in step with the pay-password input and shows its clear icon only while that
 * input has non-blank text. After updating the flag, it applies the same all-four-flags rule as
 * the other FindPay1 watchers to enable the next button or gray it out.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FindPay1ThirdFieldWatcher implements TextWatcher {

	final HZFindPay1Activity activity;

	FindPay1ThirdFieldWatcher(HZFindPay1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if ("".equals(activity.payPassInput.getText().toString().trim())) {
			activity.payPassFilled = false;
			activity.payPassClearView.setVisibility(View.GONE);
		} else {
			activity.payPassFilled = true;
			activity.payPassClearView.setVisibility(View.VISIBLE);
		}

		// Green goes with enabled and gray with disabled. Both drawables are looked up by type and
		// name through ResourceHelper.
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
