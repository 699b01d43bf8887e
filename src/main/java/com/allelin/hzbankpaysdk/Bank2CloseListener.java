/*
 * Click listener that closes the HZAddBank2Activity it was built with by calling finish on it.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class Bank2CloseListener implements View.OnClickListener {

    final HZAddBank2Activity activity;

    Bank2CloseListener(HZAddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
