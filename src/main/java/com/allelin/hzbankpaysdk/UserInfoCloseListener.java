/*
 * Click handler that finishes HZUserInfoActivity; its body matches UserInfoBackListener, so the
 * two listeners act the same.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class UserInfoCloseListener implements View.OnClickListener {
    final HZUserInfoActivity activity;

    UserInfoCloseListener(HZUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
