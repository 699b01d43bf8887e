/*
 * Dismisses HZAddSMC1Activity's loading dialog on every reply, then calls openSmc3Activity when
 * returnCode is "00". Network errors and other codes go to DialogUtils.showError with the error
 * status or returnMsg.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/**
 * 请求成功后跳转下一页面
 */
class PayStepCallback implements HttpResponseListener {

    final HZAddSMC1Activity activity;

    PayStepCallback(HZAddSMC1Activity activity) {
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

        // A missing return code falls to the error branch, which shows returnMsg.
        if ("00".equals(returnCode)) {
            activity.openSmc3Activity();
        } else {
            DialogUtils.showError(activity.loadingDialog, returnMsg);
        }
    }
}
