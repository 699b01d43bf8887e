/*
 * Click handler for the left button of the two-button prompt.
 */
package com.allelin.ui;

import android.app.AlertDialog;
import android.view.View;

class LeftOptionClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final InputCallback callback;
    private final String text;

    LeftOptionClickListener(AlertDialog dialog, InputCallback callback, String text) {
        this.dialog = dialog;
        this.callback = callback;
        this.text = text;
    }

    /**
     * Reports the label string fixed at construction, not the view's current text.
     */
    public void onClick(View v) {
        dialog.dismiss();
        callback.onInput(text);
    }
}
