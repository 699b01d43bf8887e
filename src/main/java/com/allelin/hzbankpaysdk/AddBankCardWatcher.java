package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入银行卡号的监听回调类
 *
 * 
 */
class AddBankCardWatcher implements TextWatcher {
	final HZAddBank1Activity activity;

	AddBankCardWatcher(HZAddBank1Activity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable editable) {

	}

	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if ("".equals(activity.cardNumberEdit.getText().toString().trim())) {
			activity.clearCardButton.setVisibility(View.GONE);
			activity.cardFilled = false;
		} else {
			activity.clearCardButton.setVisibility(View.VISIBLE);
			activity.cardFilled = true;
		}

		if (activity.cardFilled && activity.phoneFilled && activity.codeFilled) {
			activity.nextButton.setEnabled(true);
			activity.nextButton.setBackgroundResource(ResourceHelper.getIdentifier(
					activity.getApplication(), "drawable", "hz_button_bg_green"));
		} else {
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(ResourceHelper.getIdentifier(
					activity.getApplication(), "drawable", "hz_button_bg_gray"));
		}
	}
}
