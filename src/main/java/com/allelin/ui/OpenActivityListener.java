/*
 * A click listener that starts HZFindPay1Activity from the stored context, with an intent that
 * carries no extras.
 */
package com.allelin.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.allelin.hzbankpaysdk.HZFindPay1Activity;

class OpenActivityListener implements View.OnClickListener {

    private final Context context;

    OpenActivityListener(Context context){
        this.context=context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, HZFindPay1Activity.class);
        context.startActivity(intent);
    }
}
