/*
 * Handles a status reply for HZAddBank4Activity. Only returnCode "00" with status "01" sets
 * PayConfig.payTypeName from displayName and starts HZPay2Activity. Code "00" with any other
 * status shows returnMsg with a CancelBroadcastCallback action. A failed code with message "余额不足"
 * offers cancel or another payment method through NavigateMessageCallback; any other failure shows
 * returnMsg on the loading dialog.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class Bank4StatusCallback implements HttpResponseListener {

    final HZAddBank4Activity activity;

    Bank4StatusCallback(HZAddBank4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // No branch here touches countDownTimer, unlike the pay reply handler.
        activity.loadingDialog.dismiss();

        JSONObject jsonBody = JSONObject.parseObject(data.toString());
        String returnCode = jsonBody.getString("returnCode");
        String returnMsg = jsonBody.getString("returnMsg");
        if ("00".equals(returnCode)) {
            String status = jsonBody.getString("status");
            if ("01".equals(status)) {
                Intent intent = new Intent(activity, HZPay2Activity.class);
                PayConfig.payTypeName = activity.displayName;
                activity.startActivity(intent);
            }
            else {
                DialogUtils.showErrorWithAction(activity.loadingDialog, returnMsg,
                        "确定", new CancelBroadcastCallback(this));
            }
        }
        else {
            if ("余额不足".equals(returnMsg)) {
                DialogUtils.showNormal(activity.loadingDialog, returnMsg, "取消",
                        "其他付款方式", new NavigateMessageCallback(this));
            }
            else {
                DialogUtils.showError(activity.loadingDialog, returnMsg);
            }
        }
    }

    @Override
    public void onError(Object data) {
        activity.loadingDialog.dismiss();
        DialogUtils.showError(activity.loadingDialog, String.valueOf(data));
    }

}
