/*
 * Closes the HZAddBank1Activity passed to the constructor whenever the view this listener is set
 * on is clicked.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

/** 返回点击按钮事件*/
class AddBank1BackClickListener implements View.OnClickListener{
    HZAddBank1Activity activity;

    AddBank1BackClickListener(HZAddBank1Activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
