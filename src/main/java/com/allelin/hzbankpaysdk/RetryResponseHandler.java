/*
 * Handles the reply to an HZPay3Activity request. A "00" returnCode opens HZPay2Activity. A
 * network error or any other code shows a message and calls finishNow on sendCodeTimer. Both
 * callbacks dismiss the progress dialog before anything else.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/**
 * 请求成功时跳转到HZPay2Activity的HTTP回调处理类
 * 
 *
 */
class RetryResponseHandler implements HttpResponseListener {
    final HZPay3Activity activity;

    RetryResponseHandler(HZPay3Activity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.melvitix.http.request.HttpResponseListener#onError(java.lang.Object)
     */
    @Override
    public void onError(Object error) {
        activity.progressDialog.dismiss();
        DialogUtils.showError(activity.progressDialog, String.valueOf(error));
        // finishNow is called in both failure paths, so a network error and a server-side failure
        // leave the timer in the same state.
        activity.sendCodeTimer.finishNow();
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

        // On success the timer is left as it is, and this activity is not finished when
        // HZPay2Activity starts.
        if ("00".equals(returnCode)) {
            Intent intent = new Intent(activity, HZPay2Activity.class);
            activity.startActivity(intent);
        } else {
            DialogUtils.showError(activity.progressDialog, returnMsg);
            activity.sendCodeTimer.finishNow();
        }
    }

}
