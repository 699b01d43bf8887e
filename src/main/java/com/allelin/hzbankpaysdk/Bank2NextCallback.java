/*
 * Handles the reply to a request from HZAddBank2Activity. On returnCode "00" it takes phonetoken
 * from the reply and opens HZAddBank4Activity with the card details the activity already holds.
 * Other codes and transport errors show a message on the loading dialog.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class Bank2NextCallback implements HttpResponseListener {

    final HZAddBank2Activity activity;

    Bank2NextCallback(HZAddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadingDialog.dismiss();

        JSONObject jsonBody = JSONObject.parseObject(data.toString());
        String returnCode = jsonBody.getString("returnCode");
        String returnMsg = jsonBody.getString("returnMsg");
        if ("00".equals(returnCode)) {
            String phoneToken = jsonBody.getString("phonetoken");

            Intent intent = new Intent(activity, HZAddBank4Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("bankName", activity.bankName);
            bundle.putString("cardNo", activity.cardNo);
            bundle.putString("custName", activity.custName);
            // The certificate number travels under the key "id", the same key the
            // HZAddBank1Activity callbacks use for the id number.
            bundle.putString("id", activity.certNo);
            // The phone number is read from the field when the reply arrives, not when the request
            // was sent.
            bundle.putString("phone", activity.phoneInput.getText().toString().trim());
            bundle.putString("phoneToken", phoneToken);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        else {
            DialogUtils.showError(activity.loadingDialog, returnMsg);
        }
    }

    @Override
    public void onError(Object data) {
        activity.loadingDialog.dismiss();
        DialogUtils.showError(activity.loadingDialog, String.valueOf(data));
    }

}
