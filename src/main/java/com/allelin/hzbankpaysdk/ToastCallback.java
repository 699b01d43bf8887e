/*
 * Forwards the text reported through onFailure to payWithPassword on HZAddSMC1Activity; the type
 * argument is not used.
 */
package com.allelin.hzbankpaysdk;

import com.allelin.ui.ErrorCallback;

/**
 * 输入密码Ui回调
 */
class ToastCallback implements ErrorCallback {

    final HZAddSMC1Activity activity;

    ToastCallback(HZAddSMC1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int type, String message) {

        activity.payWithPassword(message);


    }
}
