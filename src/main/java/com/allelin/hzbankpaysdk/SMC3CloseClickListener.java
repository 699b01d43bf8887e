/*
 * Finishes the HZAddSMC3Activity given at construction when its view is clicked, as
 * SMC3BackClickListener does.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

/** 关闭按钮点击事件*/
class SMC3CloseClickListener implements View.OnClickListener{
    HZAddSMC3Activity activity;

    SMC3CloseClickListener(HZAddSMC3Activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
