/*
 * A click listener that dismisses the AlertDialog it was built with, whichever view was clicked.
 */
package com.allelin.ui;

import android.app.AlertDialog;
import android.view.View;

class AlertDismissListener implements View.OnClickListener {

    private final AlertDialog alertDialog;

    AlertDismissListener(AlertDialog alertDialog){
        this.alertDialog=alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
