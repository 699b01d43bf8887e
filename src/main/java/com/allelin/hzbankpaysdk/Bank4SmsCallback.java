/*
 * Handles the reply to a request from HZAddBank4Activity. On returnCode "00" it starts the
 * activity's countdown timer and replaces the activity's phoneToken with the one in the reply.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class Bank4SmsCallback implements HttpResponseListener {

    final HZAddBank4Activity activity;

    Bank4SmsCallback(HZAddBank4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadingDialog.dismiss();

        JSONObject jsonBody = JSONObject.parseObject(data.toString());
        String returnCode = jsonBody.getString("returnCode");
        String returnMsg = jsonBody.getString("returnMsg");
        if ("00".equals(returnCode)) {
            activity.countDownTimer.start();
            activity.phoneToken = jsonBody.getString("phonetoken");
        }
        else {
            // On a failure code the timer is not started here, and the stored phoneToken keeps its
            // earlier value.
            DialogUtils.showError(activity, returnMsg);
        }
    }

    @Override
    public void onError(Object data) {
        activity.loadingDialog.dismiss();
        DialogUtils.showError(activity, String.valueOf(data));
    }

}
