/*
 * A click listener that closes its stored Dialog on every click, whichever view fires it.
 */
package com.allelin.ui;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    private final Dialog dialog;

    DismissClickListener2(Dialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
