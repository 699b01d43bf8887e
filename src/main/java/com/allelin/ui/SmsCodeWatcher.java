/*
 * Watches the SMS code field of the verify dialog and completes the dialog automatically once the
 * code is full.
 */
package com.allelin.ui;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SmsCodeWatcher implements TextWatcher {
    private final EditText codeInput;
    private final Dialog dialog;
    private final InputCallback callback;

    SmsCodeWatcher(EditText text, Dialog dialog, InputCallback callback) {
        this.codeInput = text;
        this.dialog = dialog;
        this.callback = callback;
    }

    public void afterTextChanged(Editable s) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires only at exactly six characters; the dialog is dismissed before the trimmed code
        // goes to the callback.
        if (codeInput.length() == 6) {
            dialog.dismiss();
            callback.onInput(codeInput.getText().toString().trim());
        }
    }
}
