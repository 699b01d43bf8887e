/*
 * Updates HZRegister1Activity whenever watched text changes: it reads codeEdit, shows or hides its
 * clear button, sets codeFocused, and then enables the next button only when phoneFocused is also
 * true.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class Register1PhoneWatcher implements TextWatcher {
    final HZRegister1Activity activity;

    Register1PhoneWatcher(HZRegister1Activity activity) {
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
        // Reads the field directly and trims it, so whitespace-only input such as "   " counts as
        // empty and hides the clear button.
        if ("".equals(this.activity.codeEdit.getText().toString().trim())) {
            this.activity.clearCodeButton.setVisibility(View.GONE);
            this.activity.codeFocused = false;
        } else {
            this.activity.clearCodeButton.setVisibility(View.VISIBLE);
            this.activity.codeFocused = true;
        }
        // phoneFocused is read but never set here; both flags must be true for the green, enabled
        // state.
        if (this.activity.phoneFocused && this.activity.codeFocused) {
            this.activity.nextButton.setEnabled(true);
            this.activity.nextButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_green"));
            return;
        }
        this.activity.nextButton.setEnabled(false);
        this.activity.nextButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_gray"));
    }
}
