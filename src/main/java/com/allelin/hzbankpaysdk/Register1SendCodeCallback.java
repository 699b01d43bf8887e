/*
 * Handles the code-sending reply for HZRegister1Activity: return code "00" starts sendCodeTimer,
 * and any other code or a failed request shows an error dialog.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class Register1SendCodeCallback implements HttpResponseListener {
    final HZRegister1Activity activity;

    Register1SendCodeCallback(HZRegister1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // Dismissed before parsing so the spinner closes on every path.
        this.activity.progressDialog.dismiss();
        JSONObject json = JSONObject.parseObject(response.toString());
        String returnCode = json.getString("returnCode");
        String returnMsg = json.getString("returnMsg");
        if ("00".equals(returnCode)) {
            this.activity.sendCodeTimer.start();
        } else {
            // returnMsg is null when the reply lacks that key, as fastjson getString returns null
            // for absent keys.
            DialogUtils.showError(this.activity, returnMsg);
        }
    }

    @Override
    public void onError(Object response) {
        this.activity.progressDialog.dismiss();
        DialogUtils.showError(this.activity, String.valueOf(response));
    }
}
