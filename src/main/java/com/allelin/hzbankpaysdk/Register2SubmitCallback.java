/*
 * Handles a server reply on HZRegister2Activity: only return code "00" together with result "0"
 * goes on to the activity's register method, and every other reply shows the server's returnMsg.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class Register2SubmitCallback implements HttpResponseListener {
    final HZRegister2Activity activity;

    Register2SubmitCallback(HZRegister2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        this.activity.progressDialog.dismiss();
        JSONObject json = JSONObject.parseObject(response.toString());
        String returnCode = json.getString("returnCode");
        String returnMsg = json.getString("returnMsg");
        if ("00".equals(returnCode)) {
            String result = json.getString("result");
            // A missing result is null and fails this test, falling through to the error dialog
            // just like a non-"00" code.
            if ("0".equals(result)) {
                this.activity.register();
                return;
            }
           DialogUtils.showError(this.activity, returnMsg);
            return;
        }
        DialogUtils.showError(this.activity, returnMsg);
    }

    @Override
    public void onError(Object response) {
        this.activity.progressDialog.dismiss();
        // String.valueOf yields "null" text for a null response.
        DialogUtils.showError(this.activity, String.valueOf(response));
    }
}
