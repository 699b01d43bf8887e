/*
 * Handles the reply to a code-sending request on HZAddBank4Activity: return code "00" starts the
 * countdown and keeps the phone token, and anything else shows an error.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class AddBank4SendCodeCallback implements HttpResponseListener {
    final HZAddBank4Activity activity;

    AddBank4SendCodeCallback(HZAddBank4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object responseValue) {
        // Dismissed first so the progress dialog closes whichever branch follows.
        this.activity.progressDialog.dismiss();
        JSONObject json = JSONObject.parseObject(responseValue.toString());
        String returnCode = json.getString("returnCode");
        String returnMsg = json.getString("returnMsg");
        if ("00".equals(returnCode)) {
            this.activity.countDownTimer.start();
            // fastjson's getString returns null when the phonetoken key is absent.
            this.activity.phoneToken = json.getString("phonetoken");
            return;
        }
        // Reached for any code other than "00"; here showError receives the progress dialog rather
        // than the activity.
        DialogUtils.showError(this.activity.progressDialog, returnMsg);
    }

    @Override
    public void onError(Object responseValue) {
        this.activity.progressDialog.dismiss();
        DialogUtils.showError(this.activity.progressDialog, String.valueOf(responseValue));
    }
}
