/*
 * Picks the next add-card step for HZAddSMC1Activity from the reply's flag. Flag "1" stores the
 * mobile number and sends an SMS code, "2" calls openSmc2Activity and "3" calls verifyCardHolder.
 * Errors and non-"00" codes go to DialogUtils.showError.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/**
 * 查询标志位，根据标志位进入下一步
 */
class QueryFlagCallback implements HttpResponseListener {

    final HZAddSMC1Activity activity;

    QueryFlagCallback(HZAddSMC1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Object errorStatus) {
        activity.loadingDialog.dismiss();
        DialogUtils.showError(activity.loadingDialog, String.valueOf(errorStatus));
    }

    @Override
    public void onSuccess(Object responseStr) {
        activity.loadingDialog.dismiss();
        JSONObject resp = JSONObject.parseObject(responseStr.toString());
        String returnCode = resp.getString("returnCode");
        String returnMsg = resp.getString("returnMsg");

        // This is stored before the return code is checked, so cardType is overwritten even on a
        // failed reply.
        activity.cardType = resp.getString("cardtype");

        if ("00".equals(returnCode)) {
            String flag = resp.getString("flag");
            // Any other flag value, or a missing flag, takes no further step.
            if ("1".equals(flag)) {  //发送短信验证码
                activity.phone = resp.getString("mobile");       //短验验证码　提示手机号
                activity.sendSmsCode();
            } else if ("2".equals(flag)) { //　跳转添加卡2页面
                activity.openSmc2Activity();
            } else if ("3".equals(flag)) { //跳转　持卡人确认
                activity.verifyCardHolder();
            }
        } else {
            DialogUtils.showError(activity.loadingDialog, returnMsg);
        }
    }
}
