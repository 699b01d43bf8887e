/*
 * Button handler for the "3019" dialog built by PayResultCallback. The value "重试" reopens the
 * password dialog on the owner's activity, and any other value starts HZFindPay1Activity from it.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.allelin.ui.InputCallback;

/**
 * 输入密码重试或忘记密码
 */
class RetryDialogListener2 implements InputCallback {

    final PayResultCallback owner;

    RetryDialogListener2(PayResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onInput(String value) {
        if ("重试".equals(value)) {
            owner.activity.showPasswordDialog();
        } else {    //忘记密码
            Intent intent = new Intent(owner.activity, HZFindPay1Activity.class);
            owner.activity.startActivity(intent);
        }

    }

}
