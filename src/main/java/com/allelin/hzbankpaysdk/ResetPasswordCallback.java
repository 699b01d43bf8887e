/*
 * Handles the reply to the reset request from HZFindLoginActivity. A returnCode of "00" shows a
 * short toast saying the login password was reset and finishes the activity. Any other code shows
 * returnMsg in an error dialog and leaves the screen open.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.MessageUtil;

class ResetPasswordCallback implements HttpResponseListener {

	final HZFindLoginActivity activity;

	ResetPasswordCallback(HZFindLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {

		activity.loadingDialog.dismiss();

		JSONObject jsonObject = JSONObject.parseObject(o.toString());

		String returnCode = jsonObject.getString("returnCode");
		String returnMsg = jsonObject.getString("returnMsg");

		if ("00".equals(returnCode)) {
			MessageUtil.showShortToast(activity, "登录密码重置成功");
			activity.finish();
		} else {
			DialogUtils.showError(activity, returnMsg);
		}
	}

	@Override
	public void onError(Object o) {
		// A network error dismisses the loading dialog and shows the error object's text, and the
		// activity stays open.
		activity.loadingDialog.dismiss();
		DialogUtils.showError(activity, String.valueOf(o));
	}
}
