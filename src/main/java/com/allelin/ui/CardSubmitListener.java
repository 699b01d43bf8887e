/*
 * Submit handler for a dialog that holds a DalreLiaEdit and a plain EditText. It passes
 * getOutput3, getOutput1 and the trimmed text of the other field to
 * TradeResultCallback.onTradeResult.
 */
package com.allelin.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.dalrelia.smk.DalreLiaEdit;

class CardSubmitListener implements View.OnClickListener {

    private final Dialog dialog;
    private final TradeResultCallback callback;
    private final DalreLiaEdit edit;
    private final EditText input;

    CardSubmitListener(Dialog dialog, TradeResultCallback callback, DalreLiaEdit edit, EditText input) {
        this.dialog = dialog;
        this.callback = callback;
        this.edit = edit;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closed.
        dialog.dismiss();
        callback.onTradeResult(edit.getOutput3(), edit.getOutput1(),input.getText().toString().trim());
    }

}
