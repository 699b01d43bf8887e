/*
 * Handles the reply to a bank card query. On success it resets the shared PayConfig counters,
 * reads the merchant name and builds a UserCardInfo holding the cardholder's name, ID number and
 * listed cards. It then stores that in PayConfig and opens HZPay1Activity. Any other result shows
 * the server's message in an error dialog. host.dismiss() is always called first, before the reply
 * is parsed.
 */
package com.allelin.base;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.model.BankCardInfo;
import com.allelin.model.UserCardInfo;
import com.allelin.hzbankpaysdk.HZPay1Activity;
import com.allelin.hzbankpaysdk.PayConfig;
import com.allelin.ui.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class BankCardQueryCallback implements HttpResponseListener {
	final PayPage host;

	BankCardQueryCallback(PayPage host) {
		this.host = host;
	}

	@Override
	public void onError(Object arg) {
		host.dismiss();
		DialogUtils.showError(host.context, String.valueOf(arg));
	}

	@Override
	public void onSuccess(Object arg) {
		host.dismiss();
		// Counters are zeroed before parsing, so a repeated query never adds to the totals left by
		// an earlier one.
		PayConfig.sufficientCount = 0;
		PayConfig.bankCardCount = 0;
		PayConfig.smkCardCount = 0;
		JSONObject json = JSONObject.parseObject(arg.toString());
		// 商户名称
		PayConfig.merchantName = json.getString("merchantname");
		// 返回码
		String code = json.getString("returnCode");
		// 返回信息
		String msg = json.getString("returnMsg");
		// Only return code "00" counts as success; any other code, including a missing one, shows
		// returnMsg instead.
		if ("00".equals(code)) {
			UserCardInfo user = new UserCardInfo();
			String s = json.getString("name");
			user.setName(s);
			s = json.getString("idnumber");
			user.setIdNumber(s);
			List<BankCardInfo> bankCards = new ArrayList<BankCardInfo>();

			// 解析BankCardList
			JSONArray jsonArray = json.getJSONArray("BankCardList");
			if (jsonArray.size() > 0) {
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject jo1 = jsonArray.getJSONObject(i);
					BankCardInfo bankCardInfo = new BankCardInfo();
					s = jo1.getString("shortcardno");
					bankCardInfo.setShortCardNo(s);
					s = jo1.getString("cardnobot");
					bankCardInfo.setCardNoBottom(s);
					// 银行名称
					s = jo1.getString("bankname");
					bankCardInfo.setBankName(s);
					// Every card from this list is stored with status "1", whatever the reply
					// contains.
					s = "1";
					bankCardInfo.setStatus(s);
					s = jo1.getString("bankid");
					bankCardInfo.setBankId(s);
					// 手机号
					s = jo1.getString("mobile");
					bankCardInfo.setMobile(s);
					s = jo1.getString("bankno");
					bankCardInfo.setBankNo(s);
					s = jo1.getString("showbankid");
					bankCardInfo.setShowBankId(s);
					bankCards.add(bankCardInfo);
					PayConfig.bankCardCount++;
					// Any card in the list sets channelType to "2"; an empty list leaves channelType
					// as it was.
					PayConfig.channelType = "2";
				}
			}
			user.setBankCards(bankCards);

			PayConfig.setUserCardInfo(user);
			Intent intent = new Intent(host.context, HZPay1Activity.class);
			host.context.startActivity(intent);
		} else {
			DialogUtils.showError(host.context, msg);
		}

	}

}
