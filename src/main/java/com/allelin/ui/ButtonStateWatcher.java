/*
 * Keeps a button's enabled state and look in step with one text field. On every change it records
 * in the static DialogUtils.passwordReady whether the field holds non-blank text. The button is
 * enabled only when DialogUtils.verifyCodeReady is also set.
 */
package com.allelin.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.allelin.hzbankpaysdk.ResourceHelper;

class ButtonStateWatcher implements TextWatcher {
    private final EditText input;
    private final Button button;
    private final Context context;

    ButtonStateWatcher(EditText input, Button button, Context context) {
        this.input = input;
        this.button = button;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s, trimmed, so text made only of spaces counts as
        // empty.
        if ("".equals(input.getText().toString().trim())) {
            DialogUtils.passwordReady = false;
        } else {
            DialogUtils.passwordReady = true;
        }
        // Both flags are static and shared, and verifyCodeReady is not set here. The button is
        // refreshed only when this field changes, so a change to the other flag alone leaves the
        // button as it was.
        if (DialogUtils.passwordReady && DialogUtils.verifyCodeReady) {
            button.setBackgroundResource(ResourceHelper.getResourceId(context.getApplicationContext(), "drawable", "hz_button_bg_whitegray"));
            button.setTextColor(Color.parseColor("#333333"));
            button.setEnabled(true);
        } else {
            button.setBackgroundResource(ResourceHelper.getResourceId(context.getApplicationContext(), "drawable", "hz_button_bg_gray1"));
            button.setTextColor(Color.parseColor("#D7D7D7"));
            button.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
