/*
 * Click handler that finishes HZRegister3Activity; its body matches Register3BackListener, so the
 * two listeners act the same.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class Register3CloseListener implements View.OnClickListener {
    final HZRegister3Activity activity;

    Register3CloseListener(HZRegister3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
