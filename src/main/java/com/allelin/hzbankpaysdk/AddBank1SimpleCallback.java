/*
 * Handles the reply to a request started from HZAddBank1Activity. It dismisses the loading dialog,
 * parses the body as JSON and branches on returnCode. On "00" it builds an Intent for
 * HZAddBank2Activity carrying the bank name from the reply and the card number, holder name and id
 * number held by the activity. Other codes and transport errors pass a message to
 * DialogUtils.showError with the activity itself.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class AddBank1SimpleCallback implements HttpResponseListener {

    final HZAddBank1Activity activity;

    AddBank1SimpleCallback(HZAddBank1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadingDialog.dismiss();

        JSONObject jsonBody = JSONObject.parseObject(data.toString());
        String returnCode = jsonBody.getString("returnCode");
        String returnMsg = jsonBody.getString("returnMsg");
        if ("00".equals(returnCode)) {
            String bankCardType = jsonBody.getString("bankcardtype");
            String cardBankName = jsonBody.getString("cardbankname");
            // Spaces inserted by the card-number watcher are stripped, so "6222 0200 1234" goes on
            // as "622202001234".
            String cardNo = activity.bankEdit.getText().toString().trim().replaceAll(" ", "");

            Intent intent = new Intent(activity, HZAddBank2Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("bankName", cardBankName);
            bundle.putString("cardNo", cardNo);
            bundle.putString("custName", activity.holderName);
            bundle.putString("id", activity.idNumber);
            intent.putExtras(bundle);
            // A bankcardtype of "0" stops the flow: the Intent is built but never started, and a
            // fixed message saying credit cards are not yet supported is shown instead.
            if ("0".equals(bankCardType)) {
                DialogUtils.showError(activity.loadingDialog, "暂不支持信用卡");
            }
            else {
                activity.startActivity(intent);
            }
        }
        else {
            DialogUtils.showError(activity, returnMsg);
        }
    }

    @Override
    public void onError(Object data) {
        activity.loadingDialog.dismiss();
        DialogUtils.showError(activity, String.valueOf(data));
    }

}
