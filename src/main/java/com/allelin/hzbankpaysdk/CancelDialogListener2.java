/*
 * Button handler for the insufficient balance dialog built by PayResultCallback. Choosing "取消"
 * does nothing, and any other value opens HZPay1Activity from the owner's activity.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.allelin.ui.InputCallback;

/**
 * 其他付款方式／取消
 */
class CancelDialogListener2 implements InputCallback {

    final PayResultCallback owner;

    CancelDialogListener2(PayResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onInput(String value) {
        if ("取消".equals(value)) {

        } else {
            Intent intent = new Intent(owner.activity, HZPay1Activity.class);
            owner.activity.startActivity(intent);
        }

    }

}
