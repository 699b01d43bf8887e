/*
 * Handles a server check made from HZRegister1Activity: a "00" reply with result "0" moves on to
 * HZRegister2Activity with the saved code and phone, any other result calls showPhoneExistsDialog,
 * and failures show an error.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class Register1CheckCallback implements HttpResponseListener {
    final HZRegister1Activity activity;

    Register1CheckCallback(HZRegister1Activity activity) {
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
            // Only the exact string "0" counts; a missing result is null and takes the else
            // branch.
            if ("0".equals(result)) {
                Intent intent = new Intent(this.activity, HZRegister2Activity.class);
                Bundle bundle = new Bundle();
                // isRegister is false here, while Register1DialogCallback opens the same screen
                // with true.
                bundle.putBoolean("isRegister", false);
                bundle.putString("verify", this.activity.savedCode);
                bundle.putString("phone", this.activity.savedPhone);
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
            } else {
                this.activity.showPhoneExistsDialog();
            }
        } else {
            DialogUtils.showError(this.activity, returnMsg);
        }
    }

    @Override
    public void onError(Object response) {
        // Shows the raw response text; String.valueOf turns a null response into "null".
        this.activity.progressDialog.dismiss();
        DialogUtils.showError(this.activity, String.valueOf(response));
    }
}
