/*
 * Handles the reply to an SMS code request from HZFindPay1Activity. It dismisses the loading
 * dialog on both paths. A returnCode of "00" starts the activity's countdown timer; any other code
 * shows returnMsg as an error.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class FindPay1SmsCallback implements HttpResponseListener {

	final HZFindPay1Activity activity;

	FindPay1SmsCallback(HZFindPay1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {

		activity.loadingDialog.dismiss();

		JSONObject jsonObject = JSONObject.parseObject(o.toString());

		String returnCode = jsonObject.getString("returnCode");
		String returnMsg = jsonObject.getString("returnMsg");

		if ("00".equals(returnCode)) {
			activity.countDownTimer.start();
		} else {
			DialogUtils.showError(activity, returnMsg);
		}
	}

	@Override
	public void onError(Object o) {
		// A failed request leaves the countdown timer untouched and shows the error object's text.
		activity.loadingDialog.dismiss();
		DialogUtils.showError(activity, String.valueOf(o));
	}
}
