/*
 * Click handler that only closes the given AlertDialog; it is used for the cancel option of the
 * payment method dialog.
 */
package com.allelin.ui;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
