/*
 * Handles the HTTP reply to a request made from HZAddSMC2Activity; both onError and onSuccess
 * dismiss the progress indicator first, and onSuccess parses the body as JSON to pick the next
 * step.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class AddSmcResponseCallback implements HttpResponseListener {
   final HZAddSMC2Activity activity;

   AddSmcResponseCallback(HZAddSMC2Activity activity) {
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
      // Only returnCode "00" is success; any other code, or none, shows returnMsg in an error
      // dialog.
      if("00".equals(returnCode)) {
         String codeNeedFlag = json.getString("codeneedflag");
         // The mobile number is stored before branching, so it is already set when
         // showSmsVerifyDialog or queryBindStatus runs.
         this.activity.phone = json.getString("mobile");
         // codeneedflag "1" asks for an SMS code; any other value, including a missing one, goes
         // straight to queryBindStatus.
         if("1".equals(codeNeedFlag)) {
            this.activity.showSmsVerifyDialog();
         } else {
            this.activity.queryBindStatus();
         }
      } else {
         DialogUtils.showError(this.activity.baseActivity, returnMsg);
      }

   }
}
