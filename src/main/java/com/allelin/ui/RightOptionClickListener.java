/*
 * Click handler for the right button of the two-button prompt, mirroring the left one.
 */
package com.allelin.ui;

import android.app.AlertDialog;
import android.view.View;

class RightOptionClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final InputCallback callback;
    private final String text;

    RightOptionClickListener(AlertDialog dialog, InputCallback callback, String text) {
        this.dialog = dialog;
        this.callback = callback;
        this.text = text;
    }

    /**
     * Closes the prompt, then passes the caller-supplied right label to the callback.
     */
    public void onClick(View v) {
        dialog.dismiss();
        callback.onInput(text);
    }
}
