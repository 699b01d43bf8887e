/*
 * Keeps HZAddSMC2Activity's pay button in step with its password field on each change. The button
 * is enabled and green, with the clear icon shown, only while the field holds non-blank text.
 * Otherwise the button is disabled and grey, and the icon is hidden.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 密码文本跟踪，非空时启用按钮
 */

class ButtonStateWatcher implements TextWatcher {

    final HZAddSMC2Activity activity;

    ButtonStateWatcher(HZAddSMC2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads the field itself rather than s and trims it, so input of only spaces counts
        // as empty.
        if ("".equals(activity.passwordEdit.getText().toString().trim())
                ) {
            activity.payButton.setEnabled(false);
            activity.payButton.setBackgroundResource(ResourceHelper.getResId(activity.getApplication(), "drawable", "hz_button_bg_gray"));
            activity.clearIcon.setVisibility(View.GONE);
        } else {
            activity.payButton.setEnabled(true);
            activity.payButton.setBackgroundResource(ResourceHelper.getResId(activity.getApplication(), "drawable", "hz_button_bg_green"));
            activity.clearIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
