/*
 * Click listener that closes the HZAddBank3Activity it was built with by calling finish on it.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class Bank3BackListener implements View.OnClickListener {

    final HZAddBank3Activity activity;

    Bank3BackListener(HZAddBank3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
