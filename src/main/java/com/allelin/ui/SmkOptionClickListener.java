/*
 * Click handler for the second option of the payment method dialog, behaving exactly like the bank
 * card handler.
 */
package com.allelin.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

class SmkOptionClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final InputCallback callback;
    private final TextView optionText;

    SmkOptionClickListener(AlertDialog dialog, InputCallback callback, TextView view) {
        this.dialog = dialog;
        this.callback = callback;
        optionText = view;
    }

    /**
     * Reads the label at click time, so the callback gets whatever text the view shows then.
     */
    public void onClick(View v) {
        dialog.dismiss();
        callback.onInput(optionText.getText().toString().trim());
    }
}
