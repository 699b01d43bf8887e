/*
 * Handles the payment reply for HZAddSMC1Activity after dismissing the loading dialog. Code "00"
 * opens HZPay2Activity, and code "3019" offers "重试" and "忘记密码" through RetryDialogListener2. A
 * returnMsg of "余额不足" offers "取消" and "其他付款方式" through CancelDialogListener2. Both listeners reach
 * the activity through this callback's field.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/**
 * 支付结果处理
 */
class PayResultCallback implements HttpResponseListener {

    final HZAddSMC1Activity activity;

    PayResultCallback(HZAddSMC1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Object errorStatus) {
        activity.loadingDialog.dismiss();
        DialogUtils.showError(activity.loadingDialog, String.valueOf(errorStatus));
    }

    @Override
    public void onSuccess(Object responseStr) {
        activity.loadingDialog.dismiss();
        JSONObject resp = JSONObject.parseObject(responseStr.toString());
        String returnCode = resp.getString("returnCode");
        String returnMsg = resp.getString("returnMsg");

        if ("00".equals(returnCode)) {
            Intent intent = new Intent(activity, HZPay2Activity.class);
            activity.startActivity(intent);
        } else if ("3019".equals(returnCode)) {
            DialogUtils.showNormal(activity.loadingDialog, returnMsg, "重试", "忘记密码", new RetryDialogListener2(this));
        } else if ("余额不足".equals(returnMsg)) {//余额不足

            DialogUtils.showNormal(activity.loadingDialog, returnMsg, "取消", "其他付款方式", new CancelDialogListener2(this));
        } else {
            DialogUtils.showError(activity.loadingDialog, returnMsg);
        }
    }
}
