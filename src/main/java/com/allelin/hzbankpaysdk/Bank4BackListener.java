/*
 * Click listener that closes the HZAddBank4Activity it was built with by calling finish on it.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class Bank4BackListener implements View.OnClickListener {

    final HZAddBank4Activity activity;

    Bank4BackListener(HZAddBank4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
