/*
 * Handles the reply to an HZPay3Activity request for a new SMS code. A "00" returnCode starts
 * sendCodeTimer; a network error or any other code shows a message instead. Both callbacks dismiss
 * the progress dialog first.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/**
 * 重新获得发送短信验证码的HTTP回调处理类
 * 
 *
 */
class CountdownResponseHandler implements HttpResponseListener {
    final HZPay3Activity activity;

    CountdownResponseHandler(HZPay3Activity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.melvitix.http.request.HttpResponseListener#onError(java.lang.Object)
     */
    @Override
    public void onError(Object error) {
        activity.progressDialog.dismiss();
        // Unlike most handlers here, this one passes the activity rather than the progress dialog
        // to showError.
        DialogUtils.showError(activity, String.valueOf(error));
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

        if ("00".equals(returnCode)) {
            // The timer is started only after the server accepts the request; failures never start
            // it here.
            activity.sendCodeTimer.start();
        } else {
            DialogUtils.showError(activity, returnMsg);
        }
    }

}
