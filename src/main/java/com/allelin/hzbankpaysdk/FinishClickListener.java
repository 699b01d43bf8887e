/*
 * Click listener that closes HZAddSMC1Activity by calling finish on it when the view is tapped.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

/**
 * 关闭当前界面
 */

class FinishClickListener implements View.OnClickListener {

    final HZAddSMC1Activity activity;

    FinishClickListener(HZAddSMC1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }


}
