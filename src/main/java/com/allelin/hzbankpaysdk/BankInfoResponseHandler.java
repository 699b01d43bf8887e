/*
 * Handles the reply to an HZPay1Activity request that returns bank transaction details, and picks
 * the next verification step. On success it parses the JSON body with fastjson, copies phonetoken,
 * banktxtraceno and bankorderno onto the activity, then branches on returnCode and, for "00", on
 * codeneedflag. Return code "3084" shows returnMsg with a TimeoutResultCallback confirm action
 * that closes every page and broadcasts a result. Network errors and any other code just show a
 * message.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/**
 * 返回交易流水信息的HTTP回调处理类
 * 
 *
 */
class BankInfoResponseHandler implements HttpResponseListener {
    final HZPay1Activity activity;

    BankInfoResponseHandler(HZPay1Activity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.melvitix.http.request.HttpResponseListener#onError(java.lang.Object)
     */
    @Override
    public void onError(Object error) {
        // The progress dialog is dismissed before the error dialog is shown, so the two are not
        // left stacked.
        activity.progressDialog.dismiss();
        DialogUtils.showError(activity.progressDialog, String.valueOf(error));
    }

    /* (non-Javadoc)
     * @see com.melvitix.http.request.HttpResponseListener#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(Object message) {
        activity.progressDialog.dismiss();
        JSONObject resp = JSONObject.parseObject(message.toString());
        String returnCode = resp.getString("returnCode");
        String returnMsg = resp.getString("returnMsg");
        // These three values are stored before returnCode is checked, so they are overwritten even
        // on a failed reply, with null for any missing key.
        activity.phoneToken = resp.getString("phonetoken");
        activity.bankTxTraceNo = resp.getString("banktxtraceno");
        activity.bankOrderNo = resp.getString("bankorderno");

        if ("00".equals(returnCode)) {
            // 根据codeneedflag决定下一步的验证方式
            String codeNeedFlag = resp.getString("codeneedflag");
            // Flag "1" opens HZPay3Activity with card number, pay type, bank id and masked phone;
            // "2" shows the SMS code dialog; any other value, including a missing flag, shows the
            // password dialog.
            if ("1".equals(codeNeedFlag)) {
                Intent intent = new Intent(activity, HZPay3Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", activity.cardNumber);
                bundle.putInt("payType", activity.payType);
                bundle.putString("bankId", activity.bankId);
                bundle.putString("phone", activity.maskedMobile);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if ("2".equals(codeNeedFlag)) {
                activity.showSmsCodeDialog();
            } else {
                activity.showPasswordDialog();
            }
        } else if ("3084".equals(returnCode)) {
            // 返回3084时，确认后退出SDK并通知APP
            DialogUtils.showErrorWithAction(activity.progressDialog, returnMsg, "确定", new TimeoutResultCallback(this));
        } else {
            // Any other returnCode, including a missing one, only shows returnMsg and leaves the
            // page as it is.
            DialogUtils.showError(activity.progressDialog, returnMsg);
        }
    }

}
