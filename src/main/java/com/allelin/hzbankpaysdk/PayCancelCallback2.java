/*
 * Input callback for the insufficient-balance dialog built in Bank4PayCallback. Any label other
 * than the cancel text "取消", including null, opens HZPay1Activity from the paying activity.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.allelin.ui.InputCallback;

class PayCancelCallback2 implements InputCallback {

    final Bank4PayCallback parent;

    PayCancelCallback2(Bank4PayCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onInput(String data) {
        if (!"取消".equals(data)) {
            Intent intent = new Intent(parent.activity, HZPay1Activity.class);
            parent.activity.startActivity(intent);
        }
    }

}
