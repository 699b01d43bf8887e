/*
 * Re-reads confirmPassEdit on HZUserInfoActivity whenever watched text changes, toggles
 * confirmPassClear, sets confirmPassEntered, and then enables confirmButton only when all four
 * entry flags are true.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class UserInfoPhoneWatcher implements TextWatcher {
    final HZUserInfoActivity activity;

    UserInfoPhoneWatcher(HZUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Emptiness is judged on trimmed text, so "   " hides the clear icon and clears
        // confirmPassEntered.
        if ("".equals(this.activity.confirmPassEdit.getText().toString().trim())) {
            this.activity.confirmPassClear.setVisibility(View.GONE);
            this.activity.confirmPassEntered = false;
        } else {
            this.activity.confirmPassClear.setVisibility(View.VISIBLE);
            this.activity.confirmPassEntered = true;
        }
        // The early return keeps the green, enabled state; any false flag falls through to the
        // gray, disabled one.
        if (this.activity.payPassEntered && this.activity.confirmPassEntered && this.activity.nameEntered && this.activity.idEntered) {
            this.activity.confirmButton.setEnabled(true);
            this.activity.confirmButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_green"));
            return;
        }
        this.activity.confirmButton.setEnabled(false);
        this.activity.confirmButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_gray"));
    }
}
