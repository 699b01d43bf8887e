/*
 * Click listener that ends the HZAddSMC2Activity given at construction by calling finish on it
 * when tapped.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener{

    final HZAddSMC2Activity activity;

    CloseClickListener2(HZAddSMC2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
