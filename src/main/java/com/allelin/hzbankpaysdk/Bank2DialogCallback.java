/*
 * Confirm callback that holds an HZAddBank2Activity; onConfirm has an empty body, so confirming
 * runs nothing here.
 */
package com.allelin.hzbankpaysdk;

import com.allelin.ui.ConfirmCallback;

class Bank2DialogCallback implements ConfirmCallback {

    final HZAddBank2Activity activity;

    Bank2DialogCallback(HZAddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ;
    }

}
