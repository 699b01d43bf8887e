/*
 * Handles the reply to a request from HZAddSMC2Activity: after dismissing the progress indicator
 * it parses the JSON and picks one outcome. It starts HZPay2Activity on returnCode "00", or shows
 * a dialog whose listener, RetryDialogListener or CancelDialogListener, reaches the same activity
 * through this callback's field.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class PaymentResponseCallback implements HttpResponseListener {
   final HZAddSMC2Activity activity;

   PaymentResponseCallback(HZAddSMC2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(Object error) {
      this.activity.baseActivity.dismiss();
      DialogUtils.showError(this.activity.baseActivity, String.valueOf(error));
   }

   @Override
   public void onSuccess(Object response) {
      this.activity.baseActivity.dismiss();
      JSONObject json = JSONObject.parseObject(response.toString());
      String returnCode = json.getString("returnCode");
      String returnMsg = json.getString("returnMsg");
      if("00".equals(returnCode)) {
         Intent intent = new Intent(this.activity, HZPay2Activity.class);
         this.activity.startActivity(intent);
      } else if("3019".equals(returnCode)) {
         DialogUtils.showNormal(this.activity.baseActivity, returnMsg, "重试", "忘记密码", new RetryDialogListener(this));
      } else if("余额不足".equals(returnMsg)) {
         DialogUtils.showNormal(this.activity.baseActivity, returnMsg, "取消", "其他付款方式", new CancelDialogListener(this));
      } else {
         DialogUtils.showError(this.activity.baseActivity, returnMsg);
      }

   }
}
