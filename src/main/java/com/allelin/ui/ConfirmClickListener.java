/*
 * Confirm-button handler that dismisses the AlertDialog first and then calls
 * ConfirmCallback.onConfirm, so the callback runs with the dialog closed.
 */
package com.allelin.ui;

import android.app.AlertDialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final AlertDialog alertDialog;
    private final ConfirmCallback callback;

    ConfirmClickListener(AlertDialog alertDialog, ConfirmCallback callback) {
        this.alertDialog = alertDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
        callback.onConfirm();
    }
}
