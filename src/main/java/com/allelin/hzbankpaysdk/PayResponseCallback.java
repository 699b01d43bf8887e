/*
 * Handles the pay reply for HZPay1Activity and picks the next step from returnCode. "00" moves on
 * to HZPay2Activity, "3019" offers a two-button dialog, "3084" offers a confirm that ends the
 * flow, and any other code shows the message. Network errors show the error object's text.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

class PayResponseCallback implements HttpResponseListener {

	final HZPay1Activity activity;

	PayResponseCallback(HZPay1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {
		activity.loadingDialog.dismiss();

		JSONObject jsonObject = JSONObject.parseObject(o.toString());

		String returnCode = jsonObject.getString("returnCode");
		String returnMsg = jsonObject.getString("returnMsg");

		if ("00".equals(returnCode)) {
			Intent intent = new Intent(activity, HZPay2Activity.class);

			activity.startActivity(intent);

		} else if ("3019".equals(returnCode)) {
			// PayRetryCallback tests its input against "重试", the same text used as the first label
			// here, so the two must stay in step.
			DialogUtils.showNormal(activity.loadingDialog, returnMsg, "重试", "忘记密码", new PayRetryCallback(this));
		} else if ("3084".equals(returnCode)) {
			DialogUtils.showErrorWithAction(activity.loadingDialog, returnMsg, "确定", new PayCancelCallback(this));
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
