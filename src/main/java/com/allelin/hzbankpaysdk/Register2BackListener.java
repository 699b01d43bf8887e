/*
 * Click handler that finishes HZRegister2Activity, so the screen below it in the task, if any,
 * shows again.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class Register2BackListener implements View.OnClickListener {
    final HZRegister2Activity activity;

    Register2BackListener(HZRegister2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
