/*
 * Closes the HZAddSMC3Activity passed to the constructor whenever the view this listener is
 * attached to is clicked.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

/** 返回点击按钮事件*/
class SMC3BackClickListener implements View.OnClickListener{
    HZAddSMC3Activity activity;

    SMC3BackClickListener(HZAddSMC3Activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
