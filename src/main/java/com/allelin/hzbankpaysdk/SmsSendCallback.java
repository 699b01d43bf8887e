/*
 * Handles the reply to an SMS code request from HZFindLoginActivity. On "00" it starts the
 * countdown, stores the returned mobile number and, for an 11-character number, shows a hint with
 * the number masked. Any other code shows the error.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class SmsSendCallback implements HttpResponseListener {

	final HZFindLoginActivity activity;

	SmsSendCallback(HZFindLoginActivity activity) {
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

			activity.mobile = jsonObject.getString("mobile");

			// For any other length, the hint text is left as it was.
			if (activity.mobile.length() == 11) {
				// The first three and last four characters stay visible; for example,
				// "abcdefghijk" becomes "abc****hijk".
				String f = activity.mobile.substring(0, 3);
				String s = activity.mobile.substring(7, 11);
				String hintText = f + "****" + s;
				activity.hintTV.setText("已向您的绑定手机号" + hintText + "发送短信验证码");
			}

		} else {
			DialogUtils.showError(activity, returnMsg);
		}
	}

	@Override
	public void onError(Object o) {
		activity.loadingDialog.dismiss();
		DialogUtils.showError(activity, String.valueOf(o));
	}
}
