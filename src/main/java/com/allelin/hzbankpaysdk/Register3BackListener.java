/*
 * Click handler that finishes HZRegister3Activity, so the screen below it in the task, if any,
 * shows again.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class Register3BackListener implements View.OnClickListener {
    final HZRegister3Activity activity;

    Register3BackListener(HZRegister3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
