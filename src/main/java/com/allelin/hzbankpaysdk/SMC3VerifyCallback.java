/*
 * Handles the SMS verification reply for HZAddSMC3Activity. It dismisses the progress dialog, then
 * either continues with smc3BindQuery on "00" or shows returnMsg.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/** 短信验证接口回复事件*/
class SMC3VerifyCallback implements HttpResponseListener {
    HZAddSMC3Activity activity;

    SMC3VerifyCallback(HZAddSMC3Activity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.progressDialog.dismiss();
        JSONObject object=JSONObject.parseObject(result.toString());
        String code=object.getString("returnCode");
        String msg=object.getString("returnMsg");
        if ("00".equals(code)){
            activity.smc3BindQuery();
        }else{
            DialogUtils.showError(activity.progressDialog,msg);
        }
    }

    @Override
    public void onError(Object error) {
        activity.progressDialog.dismiss();
        // Transport failures show the error object's string form against the progress dialog.
        DialogUtils.showError(activity.progressDialog, String.valueOf(error));
    }
}
