/*
 * Click handler that finishes HZUserInfoActivity, so the screen below it in the task, if any,
 * shows again.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class UserInfoBackListener implements View.OnClickListener {
    final HZUserInfoActivity activity;

    UserInfoBackListener(HZUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
