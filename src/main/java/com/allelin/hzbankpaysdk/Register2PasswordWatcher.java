/*
 * Re-reads userNameEdit on HZRegister2Activity whenever watched text changes, toggles its clear
 * icon, sets userNameEntered, and then recomputes the next button from that flag plus
 * loginPassEntered and confirmPassEntered.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class Register2PasswordWatcher implements TextWatcher {
    final HZRegister2Activity activity;

    Register2PasswordWatcher(HZRegister2Activity activity) {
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
        // Trimming means "  " is treated as empty: clear icon hidden, flag false.
        if ("".equals(this.activity.userNameEdit.getText().toString().trim())) {
            this.activity.userNameClear.setVisibility(View.GONE);
            this.activity.userNameEntered = false;
        } else {
            this.activity.userNameClear.setVisibility(View.VISIBLE);
            this.activity.userNameEntered = true;
        }
        // Example: userNameEntered true, loginPassEntered true, confirmPassEntered false gives a
        // gray, disabled button; the early return skips the gray branch only when all three hold.
        if (this.activity.userNameEntered  && this.activity.loginPassEntered  && this.activity.confirmPassEntered ) {
            this.activity.nextButton.setEnabled(true);
            this.activity.nextButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_green"));
            return;
        }
        this.activity.nextButton.setEnabled(false);
        this.activity.nextButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_gray"));
    }
}
