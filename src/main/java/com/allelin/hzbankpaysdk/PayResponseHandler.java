/*
 * Handles the reply to an HZPay1Activity pay request. A "00" returnCode opens the SMS code dialog,
 * any other code shows returnMsg, and a network error shows the error text. Both callbacks dismiss
 * the progress dialog before showing anything else.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/**
 * 支付请求的HTTP回调处理类
 * 
 *
 */
class PayResponseHandler implements HttpResponseListener {
	final HZPay1Activity activity;
	PayResponseHandler(HZPay1Activity activity) {
		 this.activity = activity; 
	}
	
	/* (non-Javadoc)
	 * @see com.melvitix.http.request.HttpResponseListener#onError(java.lang.Object)
	 */
	@Override
	public void onError(Object error) {
		activity.progressDialog.dismiss();
		DialogUtils.showError(activity.progressDialog, String.valueOf(error));
	}

	/* (non-Javadoc)
	 * @see com.melvitix.http.request.HttpResponseListener#onSuccess(java.lang.Object)
	 */
	@Override
	public void onSuccess(Object message) {
		activity.progressDialog.dismiss();
		JSONObject resp = JSONObject.parseObject(message.toString());
		String returnCode = resp.getString("returnCode");
		String returnMsg = resp.getString("returnMsg");
		
		// Only the literal "00" counts as success; a missing returnCode goes to the error branch.
		if ("00".equals(returnCode)) {
			activity.showSmsCodeDialog();
		} else {			
			DialogUtils.showError(activity.progressDialog, returnMsg);
		}
	}

}
