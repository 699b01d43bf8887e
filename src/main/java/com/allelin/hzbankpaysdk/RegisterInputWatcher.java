/*
 * Keeps the next button of HZRegister1Activity in step with the phone field. Each text change
 * shows or hides the clear-phone button and stores in phoneFocused whether the field is non-blank.
 * It then enables the green next button only when phoneFocused and codeFocused are both true. This
 * watcher reads codeFocused but never writes it, so it only rechecks the button after phone edits.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入手机号的监听回调类
 *
 *
 */
class RegisterInputWatcher implements TextWatcher {

    final HZRegister1Activity activity;

    RegisterInputWatcher(HZRegister1Activity activity) {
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
        // trim() treats whitespace-only input as empty, so a single space hides the clear button
        // and sets phoneFocused to false.
        if ("".equals(activity.phoneEdit.getText().toString().trim())) {
            activity. clearPhoneButton.setVisibility(View.GONE);
            activity.phoneFocused = false;
        } else {
            activity. clearPhoneButton.setVisibility(View.VISIBLE);
            activity.phoneFocused = true;
        }

        // Both flags must be true; for example, a filled phone with codeFocused still false leaves
        // the button disabled with the gray background.
        if (activity.phoneFocused && activity.codeFocused) {
            activity. nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(ResourceHelper.getIdentifier(
                    activity.getApplication(), "drawable", "hz_button_bg_green"));
        } else {
            activity. nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(ResourceHelper.getIdentifier(
                    activity.getApplication(), "drawable", "hz_button_bg_gray"));
        }
    }
}
