/*
 * Resend hook for the SMS code prompt: each resend request calls sendSmsCode on the
 * HZAddSMC2Activity again.
 */
package com.allelin.hzbankpaysdk;

import com.allelin.ui.ResendCallback;

/**
 *获取短信验证码提示框,重新发送回调
 */
class CancelCallback implements ResendCallback {

    final HZAddSMC2Activity activity;

    CancelCallback(HZAddSMC2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResend() {
        activity.sendSmsCode();
    }
}
