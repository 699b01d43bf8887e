/*
 * Watches the id input of the HZFindPay1Activity form. It shows the clear icon and sets
 * sendingCode only while the trimmed text is non-empty, then re-evaluates the next button. All
 * four FindPay1 watchers share four flags on the activity, and the button turns green and enabled
 * only when all four are true.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FindPay1FirstFieldWatcher implements TextWatcher {

	final HZFindPay1Activity activity;

	FindPay1FirstFieldWatcher(HZFindPay1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if ("".equals(activity.idInput.getText().toString().trim())) {
			activity.idClearView.setVisibility(View.GONE);
			activity.sendingCode = false;
		} else {
			activity.idClearView.setVisibility(View.VISIBLE);
			activity.sendingCode = true;
		}

		// Example: with the code, pay password and confirm fields filled, clearing the id to
		// spaces makes sendingCode false, so the button goes gray and disabled.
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
