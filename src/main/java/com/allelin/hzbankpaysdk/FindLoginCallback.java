/*
 * Handles the reply to the find-login account check. A returnCode of "00" leads to a result flag
 * that decides between showing the message and requesting an SMS code.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class FindLoginCallback implements HttpResponseListener {

	final HZFindLoginActivity activity;

	FindLoginCallback(HZFindLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {

		// Focus moves to forgetCodeET on every successful reply, before the return code is
		// checked.
		activity.forgetCodeET.requestFocus();

		activity.loadingDialog.dismiss();

		JSONObject jsonObject = JSONObject.parseObject(o.toString());

		String returnCode = jsonObject.getString("returnCode");
		String returnMsg = jsonObject.getString("returnMsg");

		if ("00".equals(returnCode)) {

			String mFlag = jsonObject.getString("result");

			// A result of "0" is shown as an error with the server message. Any other value,
			// including a missing one, requests the SMS code and keeps the returned psnid on the
			// activity.
			if ("0".equals(mFlag)) {
				DialogUtils.showError(activity, returnMsg);
			} else {
				activity.requestSmsCode();
				activity.psnId = jsonObject.getString("psnid");
			}

		} else {
			DialogUtils.showError(activity, returnMsg);
		}
	}

	@Override
	public void onError(Object o) {
		// A network failure only dismisses the loading dialog and shows the error object's text.
		activity.loadingDialog.dismiss();
		DialogUtils.showError(activity, String.valueOf(o));
	}
}
