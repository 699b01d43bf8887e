/*
 * Watches the trade password field of the trade-verify dialog and restyles its confirm button on
 * each change. It records in DialogUtils.verifyCodeReady whether the field holds non-blank text.
 * It then enables the button with dark text only while that flag and DialogUtils.passwordReady are
 * both true.
 */
package com.allelin.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import cn.dalrelia.smk.DalreLiaEdit;

import com.allelin.hzbankpaysdk.ResourceHelper;

class PasswordInputWatcher implements TextWatcher {
    private final DalreLiaEdit passwordEdit;
    private final Button confirmButton;
    private final Context appContext;

    PasswordInputWatcher(DalreLiaEdit edit, Button button, Context context) {
        this.passwordEdit = edit;
        this.confirmButton = button;
        this.appContext = context;
    }

    public void afterTextChanged(Editable editable) {

    }

    public void beforeTextChanged(CharSequence cs, int start, int before, int count) {

    }

    public void onTextChanged(CharSequence chaSequence, int start, int before, int count) {
        // Text made only of spaces trims to empty and counts as not entered.
        if ("".equals(passwordEdit.getText().toString().trim())) {
            DialogUtils.verifyCodeReady = false;
        } else {
            DialogUtils.verifyCodeReady = true;
        }
        if (DialogUtils.passwordReady && DialogUtils.verifyCodeReady) {
            confirmButton.setBackgroundResource(ResourceHelper.getResId(appContext.getApplicationContext(), "drawable", "hz_button_bg_whitegray"));
            confirmButton.setTextColor(Color.parseColor("#333333"));
            confirmButton.setEnabled(true);
        } else {
            // Otherwise the button is greyed and disabled, so clearing either field blocks
            // confirmation again.
            confirmButton.setBackgroundResource(ResourceHelper.getResId(appContext.getApplicationContext(), "drawable", "hz_button_bg_gray1"));
            confirmButton.setTextColor(Color.parseColor("#D7D7D7"));
            confirmButton.setEnabled(false);
        }
    }
}
