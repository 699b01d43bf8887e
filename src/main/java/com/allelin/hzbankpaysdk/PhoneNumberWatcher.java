/*
 * Keeps the pay button of HZPay3Activity in step with the password field. On each text change it
 * shows or hides the clear-password button and stores in passwordFocused whether the field is
 * non-blank. It then enables the green pay button only when codeFocused and passwordFocused are
 * both true. CardNumberWatcher writes codeFocused and reads passwordFocused, so an edit to either
 * field rechecks the same button.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入密码的监听回调类
 * 
 *
 */
class PhoneNumberWatcher implements TextWatcher {
	final HZPay3Activity activity;
	
	PhoneNumberWatcher(HZPay3Activity activity) {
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
		// trim() makes whitespace-only input count as empty, so a password of only spaces sets
		// passwordFocused to false.
		if ("".equals(activity.passwordEdit.getText().toString().trim())) {
	        activity. clearPasswordButton.setVisibility(View.GONE);
	        activity.passwordFocused = false;
		} else {
	        activity. clearPasswordButton.setVisibility(View.VISIBLE);
	        activity.passwordFocused = true;
		}
		
		// For example, a filled password with an empty code field leaves the button disabled with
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
