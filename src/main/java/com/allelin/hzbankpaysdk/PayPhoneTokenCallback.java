/*
 * Fetches a phone token for HZPay1Activity. On returnCode "00" the reply's phonetoken replaces
 * activity.phoneToken. On "3084" an error with a 确定 action is shown. Other codes and network
 * errors show a plain error.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class PayPhoneTokenCallback implements HttpResponseListener {

	final HZPay1Activity activity;

	PayPhoneTokenCallback(HZPay1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {

		activity.loadingDialog.dismiss();

		JSONObject jsonObject = JSONObject.parseObject(o.toString());

		String returnCode = jsonObject.getString("returnCode");
		String returnMsg = jsonObject.getString("returnMsg");

		if ("00".equals(returnCode)) {
			// If the phonetoken key is missing, getString returns null and null is stored here.
			activity.phoneToken = jsonObject.getString("phonetoken");
		} else if ("3084".equals(returnCode)) {
			DialogUtils.showErrorWithAction(activity.loadingDialog, returnMsg, "确定", new CancelResultCallbackA(this));
		} else {
			DialogUtils.showError(activity.loadingDialog, returnMsg);
		}
	}

	@Override
	public void onError(Object o) {
		activity.loadingDialog.dismiss();
		DialogUtils.showError(activity.loadingDialog, String.valueOf(o));
	}
}
