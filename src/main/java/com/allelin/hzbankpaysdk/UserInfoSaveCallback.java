/*
 * Handles the reply to saving user details from HZUserInfoActivity: on return code "00" it copies
 * the entered name and id number into PayConfig, sets the static userStatus to "1", and opens the
 * next screen chosen by payType; otherwise it shows an error.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class UserInfoSaveCallback implements HttpResponseListener {
    final HZUserInfoActivity activity;

    UserInfoSaveCallback(HZUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        this.activity.progressDialog.dismiss();
        JSONObject json = JSONObject.parseObject(response.toString());
        String returnCode = json.getString("returnCode");
        String returnMsg = json.getString("returnMsg");
        if ("00".equals(returnCode)) {
            // The name is stored as typed, while the id number below is trimmed first.
            PayConfig.getInstance().setName(this.activity.nameEdit.getText().toString());
            PayConfig.getInstance().setIdNumber(this.activity.idEdit.getText().toString().trim());
            PayConfig.userStatus = "1";
            // Only payType "0" opens HZAddBank1Activity; any other value, including null, opens
            // HZAddSMC1Activity.
            if ("0".equals(this.activity.payType)) {
                this.activity.startActivity(new Intent(this.activity, HZAddBank1Activity.class));
            } else {
                this.activity.startActivity(new Intent(this.activity, HZAddSMC1Activity.class));
            }
        } else {
            DialogUtils.showError(this.activity, returnMsg);
        }
    }

    @Override
    public void onError(Object response) {
        this.activity.progressDialog.dismiss();
        DialogUtils.showError(this.activity, String.valueOf(response));
    }
}
