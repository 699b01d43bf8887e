/*
 * Handles the reply to a request from HZAddBank2Activity. On returnCode "00" it opens
 * HZAddBank4Activity with everything the activity holds: bank name, card number, bankId, holder
 * name, certificate number, bankNo and the trimmed phone. It adds four values from the reply: the
 * bank trace number, bank order number, phone token and psntoken. Other codes and transport errors
 * go to DialogUtils.showError on the loading dialog.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class Bank2SubmitCallback implements HttpResponseListener {

    final HZAddBank2Activity activity;

    Bank2SubmitCallback(HZAddBank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadingDialog.dismiss();

        JSONObject jsonBody = JSONObject.parseObject(data.toString());
        String returnCode = jsonBody.getString("returnCode");
        String returnMsg = jsonBody.getString("returnMsg");
        if ("00".equals(returnCode)) {
            String bankTxTraceNo = jsonBody.getString("banktxtraceno");
            String bankOrderNo = jsonBody.getString("bankorderno");
            String phoneToken = jsonBody.getString("phonetoken");
            String psnToken = jsonBody.getString("psntoken");

            Intent intent = new Intent(activity, HZAddBank4Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("bankName", activity.bankName);
            bundle.putString("cardNo", activity.cardNo);
            bundle.putString("bankId", activity.bankId);
            bundle.putString("custName", activity.custName);
            bundle.putString("id", activity.certNo);
            bundle.putString("bankNo", activity.bankNo);
            bundle.putString("phone", activity.phoneInput.getText().toString().trim());
            // The outgoing keys are spelled differently from the reply's: "banktxtraceno" is
            // stored as "banktxTraceno" and "bankorderno" as "bankOrder". The receiving screen
            // must read these exact keys.
            bundle.putString("banktxTraceno", bankTxTraceNo);
            bundle.putString("bankOrder", bankOrderNo);
            bundle.putString("phoneToken", phoneToken);
            bundle.putString("psnToken", psnToken);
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
