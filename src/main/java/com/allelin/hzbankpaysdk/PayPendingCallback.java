/*
 * On confirm, first calls AppManager.getInstance().finishAll(). It then broadcasts an Intent with
 * action "result-data" carrying returnCode "22" and the processing message "处理中", using the Bank4
 * activity captured by the parent callback as the Context.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;

import com.allelin.ui.AppManager;
import com.allelin.ui.ConfirmCallback;

class PayPendingCallback implements ConfirmCallback {

    final Bank4PayCallback parent;

    PayPendingCallback(Bank4PayCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        AppManager.getInstance().finishAll();

        // 发送通知
        Intent intent = new Intent("result-data");
        Bundle bundle = new Bundle();
        bundle.putString("returnCode", "22");
        bundle.putString("returnMsg", "处理中");
        intent.putExtras(bundle);
        parent.activity.sendBroadcast(intent);
    }

}
