/*
 * Third of three watchers sharing HZAddSMC1Activity's nameReadOnly, idReadOnly and bankReadOnly
 * flags. This one tracks bankEdit, sets its own flag and clear icon, and enables the next button
 * only when all three flags are true.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 第三个输入框跟踪，三项均非空时启用下一步按钮
 */

class ThirdFieldWatcher implements TextWatcher {

    final HZAddSMC1Activity activity;

    ThirdFieldWatcher(HZAddSMC1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed, so a bank field of only spaces leaves the flag false and the icon
        // hidden.
        if ("".equals(activity.bankEdit.getText().toString().trim())) {
            activity.clearBankIcon.setVisibility(View.GONE);
            activity.bankReadOnly = false;
        } else {
            activity.clearBankIcon.setVisibility(View.VISIBLE);
            activity.bankReadOnly = true;
        }

        // The other two flags hold what their own watchers last set. For example, bank text typed
        // while the ID is empty keeps the button grey and disabled.
        if (activity.nameReadOnly && activity.idReadOnly && activity.bankReadOnly) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(ResourceHelper.getResId(activity.getApplication(), "drawable", "hz_button_bg_green"));
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(ResourceHelper.getResId(activity.getApplication(), "drawable", "hz_button_bg_gray"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
