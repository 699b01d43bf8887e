/*
 * Routes the continue-payment reply for HZAddSMC3Activity. "00" opens HZPay2Activity, and
 * returnCode "3019" offers a choice handled by PayRetryDialogListener. returnMsg "余额不足" offers a
 * choice handled by PayCancelDialogListener, and any other reply shows returnMsg.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/** 继续支付接口返回事件*/
class SMC3PayCallback implements HttpResponseListener {
    HZAddSMC3Activity activity;

    SMC3PayCallback(HZAddSMC3Activity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.progressDialog.dismiss();
        JSONObject object=JSONObject.parseObject(result.toString());
        String code=object.getString("returnCode");
        String msg=object.getString("returnMsg");
        if ("00".equals(code)){
            Intent intent=new Intent(activity,HZPay2Activity.class);
            activity.startActivity(intent);
        }else if("3019".equals(code)){
            DialogUtils.showNormal(activity.progressDialog, msg, "重试", "忘记密码",new PayRetryDialogListener(this));
        }else if("余额不足".equals(msg)){
            DialogUtils.showNormal(activity.progressDialog, msg, "取消", "其他付款方式", new PayCancelDialogListener(this));
        }else{
            DialogUtils.showError(activity.progressDialog,msg);
        }
    }

    @Override
    public void onError(Object error) {
        activity.progressDialog.dismiss();
        // Transport errors show a fixed message instead of the error object's text.
        DialogUtils.showError(activity.progressDialog, "网络异常，请稍后重试");
    }
}
