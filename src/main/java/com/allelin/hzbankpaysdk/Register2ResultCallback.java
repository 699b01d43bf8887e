/*
 * Handles the registration reply on HZRegister2Activity: return code "00" opens
 * HZRegister3Activity and shows a short "注册成功" (registration succeeded) toast, and anything else
 * shows an error dialog.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.MessageUtil;

class Register2ResultCallback implements HttpResponseListener {
    final HZRegister2Activity activity;

    Register2ResultCallback(HZRegister2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        this.activity.progressDialog.dismiss();
        JSONObject json = JSONObject.parseObject(response.toString());
        String returnCode = json.getString("returnCode");
        String returnMsg = json.getString("returnMsg");
        if ("00".equals(returnCode)) {
            // The new screen is started before the toast, and this activity is not finished here,
            // so it stays below HZRegister3Activity.
            this.activity.startActivity(new Intent(this.activity, HZRegister3Activity.class));
            MessageUtil.showShortToast(this.activity, "注册成功");
            return;
        }
        DialogUtils.showError(this.activity, returnMsg);
    }

    @Override
    public void onError(Object response) {
        this.activity.progressDialog.dismiss();
        // Ignores the response and shows the fixed "注册失败" (registration failed) text.
        DialogUtils.showError(this.activity, "注册失败");
    }
}
