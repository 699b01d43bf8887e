/*
 * Handles the transaction-status reply for HZPay1Activity. A "00" returnCode copies payLabel into
 * PayConfig.payTypeName and then branches on status. Status "01" opens HZPay2Activity. Any other
 * status shows returnMsg with a CancelResultCallbackB confirm action that closes every page and
 * broadcasts returnCode "22". Network errors and non-"00" codes only show a message.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.ui.DialogUtils;

/**
 * 交易结果状态请求的HTTP回调处理类
 * 
 *
 */
class StatusResponseHandler implements HttpResponseListener {
	final HZPay1Activity activity;
	StatusResponseHandler(HZPay1Activity activity) {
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
				
		if ("00".equals(returnCode)) {
			String status = resp.getString("status");
			// payTypeName is a static field set before the status check, so it is updated whether
			// or not status is "01".
			PayConfig.payTypeName = activity.payLabel;
			if ("01".equals(status)) {
				Intent intent = new Intent(activity, HZPay2Activity.class);
				activity.startActivity(intent);
			} else {			
				//确认后退出SDK并通知APP
				DialogUtils.showErrorWithAction(activity.progressDialog, returnMsg, "确定", new CancelResultCallbackB(this));
			}
		} else {			
			DialogUtils.showError(activity.progressDialog, returnMsg);
		}
	}

}
