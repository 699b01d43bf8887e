/*
 * Click listener that closes the HZAddSMC1Activity it was built with by calling finish on it.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class Smc1BackListener implements View.OnClickListener {

    final HZAddSMC1Activity activity;

    Smc1BackListener(HZAddSMC1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
