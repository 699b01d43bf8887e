/*
 * Keeps HZAddBank2Activity's next button and clear icon in step with the phone field. Empty text
 * disables the button, gives it a gray background and hides the icon; any other text enables the
 * button, turns it green and shows the icon.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class Bank2PhoneWatcher implements TextWatcher {

    final HZAddBank2Activity activity;

    Bank2PhoneWatcher(HZAddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs only while phoneFocused is set; otherwise an edit leaves the button and icon
        // in their last state.
        if (activity.phoneFocused) {
            // The text is trimmed, so a field holding only spaces counts as empty.
            if ("".equals(activity.phoneInput.getText().toString().trim())) {
                activity.nextButton.setEnabled(false);
                activity.nextButton.setBackgroundResource(ResourceHelper.getIdentifier(
                        activity.getApplication(), "drawable", "hz_button_bg_gray"));
                activity.clearIcon.setVisibility(View.GONE);
            }
            else {
                activity.nextButton.setEnabled(true);
                activity.nextButton.setBackgroundResource(ResourceHelper.getIdentifier(
                        activity.getApplication(), "drawable", "hz_button_bg_green"));
                activity.clearIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        ;
    }

}
