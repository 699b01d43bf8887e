/*
 * Handles the SMS send reply for HZAddSMC3Activity. After dismissing the progress dialog, "00"
 * starts the activity's countDownTimer, and any other result or transport error shows an error.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/** 短信发送接口返回事件*/
class SMC3SendCodeCallback implements HttpResponseListener {
    HZAddSMC3Activity activity;

    SMC3SendCodeCallback(HZAddSMC3Activity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.progressDialog.dismiss();
        JSONObject object=JSONObject.parseObject(result.toString());
        String code=object.getString("returnCode");
        String msg=object.getString("returnMsg");
        if ("00".equals(code)){
            activity.countDownTimer.start();
        }else{
            // Errors here are shown against the activity itself rather than the progress dialog
            // that the other callbacks in this package use.
            DialogUtils.showError(activity,msg);
        }
    }

    @Override
    public void onError(Object error) {
        activity.progressDialog.dismiss();
        DialogUtils.showError(activity,String.valueOf(error));
    }
}
