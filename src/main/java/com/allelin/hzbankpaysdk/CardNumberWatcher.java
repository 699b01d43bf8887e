/*
 * Keeps the pay button of HZPay3Activity in step with the code field. On each text change it shows
 * or hides the clear-code button and stores in codeFocused whether the field is non-blank. It then
 * enables the green pay button only when codeFocused and passwordFocused are both true.
 * PhoneNumberWatcher writes passwordFocused and reads codeFocused, so the two watchers share these
 * flags and an edit to either field rechecks the button.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入短信验证码的监听回调类
 * 
 *
 */
class CardNumberWatcher implements TextWatcher {
	final HZPay3Activity activity;
	CardNumberWatcher(HZPay3Activity activity) {
		 this.activity = activity; 
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable editable) {

	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// trim() makes whitespace-only input count as empty, so a single space hides the clear
		// button and sets codeFocused to false.
		if ("".equals(activity.codeEdit.getText().toString().trim())) {
	        activity. clearCodeButton.setVisibility(View.GONE);
	        activity.codeFocused = false;
		} else {
	        activity. clearCodeButton.setVisibility(View.VISIBLE);
	        activity.codeFocused = true;
		}
		
		// For example, a typed code with an empty password field leaves the button disabled with
		// the gray background.
		if (activity.codeFocused && activity.passwordFocused) {
	        activity. payButton.setEnabled(true);
	        activity.payButton.setBackgroundResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_button_bg_green"));
		} else {
	        activity. payButton.setEnabled(false);
	        activity.payButton.setBackgroundResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_button_bg_gray"));
		}
	}

}
