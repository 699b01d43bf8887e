/*
 * Receives the SMS code typed in the prompt, stores it in HZAddSMC2Activity's verifyCode field,
 * then calls submitSmsCode.
 */
package com.allelin.hzbankpaysdk;

import com.allelin.ui.InputCallback;

/**
 * 短信验证码输入回调
 */
class InputConfirmCallback implements InputCallback {

    final HZAddSMC2Activity activity;

    InputConfirmCallback(HZAddSMC2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String value) {
        activity.verifyCode = value;
        //  提交短验
        activity.submitSmsCode();
    }
}
