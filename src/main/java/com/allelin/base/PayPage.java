/*
 * Entry of the quick-pay SDK: Pay takes the caller's order and keeps it in PayConfig. A caller
 * naming no customer (username "", as the app) goes to the pay-account log-in HZLoginActivity,
 * whose success opens the order screen for account payment. For a caller naming its customer, Pay
 * asks the pay server for the cards that customer has signed; BankCardQueryCallback then opens the
 * order screen. The SDK's code names no operation code for this query (its reply is read by
 * BankCardQueryCallback only), so it is sent as txntype 1000 with the caller's fields. The result
 * of the payment goes back to the caller as the broadcast "result-data".
 */
package com.allelin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.allelin.hzbankpaysdk.HZLoginActivity;
import com.allelin.hzbankpaysdk.PayConfig;
import com.allelin.ui.LoadingDialog;
import com.allelin.ui.MessageUtil;
import com.allelin.ui.TimeoutListener;
import com.melvitix.http.request.HttpRequestClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayPage implements TimeoutListener {
	Context context;

	private LoadingDialog loadingDialog;

	public PayPage() {
	}

	public void Pay(Activity act, Map<String, String> map) {
		context = act;
		PayConfig.reqSeq = System.currentTimeMillis() + String.valueOf((int) (Math.random() * 10000 + 1));
		PayConfig.merchantId = map.get("merchantid");
		PayConfig.merOrderNo = map.get("merorderno");
		PayConfig.merTxTraceNo = map.get("mertxtraceno");
		PayConfig.merCustId = map.get("username");
		PayConfig.txAmount = map.get("amount");
		PayConfig.txDate = map.get("txdate");
		PayConfig.txTime = map.get("txtime");
		PayConfig.goods = map.get("orderdesc");
		PayConfig.merTxTypeId = map.get("mertxtypeid");
		PayConfig.cardNumber = map.get("cardnumber");
		PayConfig.merSign = map.get("mersign");
		PayConfig.accountPay = false;
		if (TextUtils.isEmpty(PayConfig.merCustId)) {
			act.startActivity(new Intent(act, HZLoginActivity.class));
			return;
		}

		Map<String, String> paramMap = new LinkedHashMap<String, String>(map);
		paramMap.put("reqseq", PayConfig.reqSeq);
		paramMap.put("txntype", "1000");
		paramMap.put("chanid", "002");
		loadingDialog = new LoadingDialog(act, this);
		loadingDialog.show();
		HttpRequestClient.getInstance(act.getApplicationContext()).post(
				"https://paygate.example/quickpay/sdkPay.do", paramMap,
				new BankCardQueryCallback(this));
	}

	void dismiss() {
		loadingDialog.hide();
	}

	@Override
	public void onTimeOut(String msg) {
		MessageUtil.showShortToast(context, msg);
	}
}
