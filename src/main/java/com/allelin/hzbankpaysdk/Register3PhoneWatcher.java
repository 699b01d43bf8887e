/*
 * Re-reads idEdit on HZRegister3Activity whenever watched text changes, shows or hides idClear,
 * sets idEntered, and then enables finishButton only when nameEntered is also set.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class Register3PhoneWatcher implements TextWatcher {
    final HZRegister3Activity activity;

    Register3PhoneWatcher(HZRegister3Activity activity) {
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
        // The trimmed field text decides, not the callback arguments, so "  " gives idEntered
        // false.
        if ("".equals(this.activity.idEdit.getText().toString().trim())) {
            this.activity.idClear.setVisibility(View.GONE);
            this.activity.idEntered = false;
        } else {
            this.activity.idClear.setVisibility(View.VISIBLE);
            this.activity.idEntered = true;
        }
        // Shares this two-flag rule with Register3NameWatcher; each writes one flag and reads the
        // other, and both must be true for the green, enabled state.
        if (this.activity.nameEntered && this.activity.idEntered) {
            this.activity.finishButton.setEnabled(true);
            this.activity.finishButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_green"));
            return;
        }
        this.activity.finishButton.setEnabled(false);
        this.activity.finishButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_gray"));
    }
}
