/*
 * Switches a hint view on or off as a DalreLiaEdit changes. Blank or space-only text greys the
 * hint and disables it; any other text gives it the active colour and enables it.
 */
package com.allelin.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import cn.dalrelia.smk.DalreLiaEdit;

class PasswordWatcher implements TextWatcher {
    private final DalreLiaEdit edit;
    private final TextView hintView;

    PasswordWatcher(DalreLiaEdit edit, TextView hintView){
        this.edit=edit;
        this.hintView=hintView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the edit's current text rather than s, trimmed, so a field holding only spaces
        // counts as empty. Only onTextChanged acts; the other two callbacks are empty.
        if("".equals(edit.getText().toString().trim())){
            hintView.setTextColor(Color.parseColor("#D7D7D7"));
            hintView.setEnabled(false);
        }else{
            hintView.setTextColor(Color.parseColor("#03aa5d"));
            hintView.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
