/*
 * Reply handler for a HZAddSMC2Activity request that needs no follow-up step. It dismisses the
 * loading dialog and shows a short toast with the error status, or with returnMsg when the code is
 * not "00".
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.MessageUtil;

class ErrorOnlyCallback implements HttpResponseListener {

    final HZAddSMC2Activity activity;

    ErrorOnlyCallback(HZAddSMC2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Object errorStatus) {
        activity.loadingDialog.dismiss();
        MessageUtil.showShortToast(activity.loadingDialog, String.valueOf(errorStatus));
    }

    @Override
    public void onSuccess(Object responseStr) {
        activity.loadingDialog.dismiss();
        JSONObject resp = JSONObject.parseObject(responseStr.toString());
        String returnCode = resp.getString("returnCode");
        String returnMsg = resp.getString("returnMsg");

        // A "00" reply ends here with no message.
        if (!"00".equals(returnCode)) {
            // 轻提示
            MessageUtil.showShortToast(activity.loadingDialog, returnMsg);
        }
    }
}
