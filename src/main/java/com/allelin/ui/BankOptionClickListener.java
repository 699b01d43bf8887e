/*
 * Click handler for the bank card option of the payment method dialog.
 */
package com.allelin.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

class BankOptionClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final InputCallback callback;
    private final TextView optionText;

    BankOptionClickListener(AlertDialog dialog, InputCallback callback, TextView view) {
        this.dialog = dialog;
        this.callback = callback;
        optionText = view;
    }

    /**
     * Dismisses first, then reports the option's current label text, trimmed, as the chosen input.
     */
    public void onClick(View v) {
        dialog.dismiss();
        callback.onInput(optionText.getText().toString().trim());
    }
}
