/*
 * Keeps HZAddBank4Activity's pay button and clear icon in step with the code field. An empty
 * trimmed codeInput disables the button, grays it and hides the icon; anything else enables the
 * button, turns it green and shows the icon.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class Bank4PhoneWatcher implements TextWatcher {

    final HZAddBank4Activity activity;

    Bank4PhoneWatcher(HZAddBank4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No focus flag is checked here, so the state is rebuilt from codeInput on every text
        // change this watcher receives.
        if ("".equals(activity.codeInput.getText().toString().trim())) {
            activity.payButton.setEnabled(false);
            activity.payButton.setBackgroundResource(ResourceHelper.getIdentifier(
                    activity.getApplication(), "drawable", "hz_button_bg_gray"));
            activity.clearIcon.setVisibility(View.GONE);
        }
        else {
            activity.payButton.setEnabled(true);
            activity.payButton.setBackgroundResource(ResourceHelper.getIdentifier(
                    activity.getApplication(), "drawable", "hz_button_bg_green"));
            activity.clearIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        ;
    }

}
