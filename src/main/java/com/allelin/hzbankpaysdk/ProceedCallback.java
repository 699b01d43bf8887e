/*
 * Reply handler for HZAddSMC2Activity that first dismisses the loading dialog, then calls
 * queryBindStatus when returnCode is "00". A network error or any other code is shown through
 * DialogUtils.showError with the error status or returnMsg.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/**
 * 请求成功后查询绑定状态
 */
class ProceedCallback implements HttpResponseListener {

    final HZAddSMC2Activity activity;

    ProceedCallback(HZAddSMC2Activity activity) {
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
        // A missing return code is treated like any failure code.
        if ("00".equals(returnCode)) {
            activity.queryBindStatus();
        } else {
            DialogUtils.showError(activity.loadingDialog, returnMsg);
        }
    }
}
