/*
 * Keeps the next button of HZAddBank1Activity in step with the name field. On each text change it
 * shows or hides the clear icon and records in nameFixed whether the name is non-blank. It then
 * enables the green next button only when nameFixed, idFixed and bankValid are all true. This
 * watcher reads idFixed and bankValid but never writes them.
 */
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
		// trim() makes whitespace-only input count as empty, so typing a single space hides the
		// clear icon and sets nameFixed to false.
		if ("".equals(activity.nameEdit.getText().toString().trim())) {
			activity.clearNameIcon.setVisibility(View.GONE);
			activity.nameFixed = false;
		} else {
			activity.clearNameIcon.setVisibility(View.VISIBLE);
			activity.nameFixed = true;
		}

		// For example, a filled name with bankValid still false leaves the button disabled with
		// the gray background.
		if (activity.nameFixed && activity.idFixed && activity.bankValid) {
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
