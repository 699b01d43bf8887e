/*
 * Turns a login reply into shared payment state and opens HZPay1Activity. It resets the three
 * PayConfig card counters first. On returnCode "00" it builds a UserCardInfo, merges bank cards
 * and smk cards into one list, and stores the list, the merchant name and accountPay before
 * starting the next screen. Any other code, or a network error, only shows the message.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.model.BankCardInfo;
import com.allelin.model.UserCardInfo;
import com.allelin.ui.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class LoginResponseCallback implements HttpResponseListener {

	final HZLoginActivity activity;

	LoginResponseCallback(HZLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object o) {

		// The counters are cleared before the return code is checked, so a failed login also
		// leaves them at zero.
		PayConfig.sufficientCount = 0;
		PayConfig.bankCardCount = 0;
		PayConfig.smkCardCount = 0;

		activity.loadingDialog.dismiss();

		JSONObject jsonObject = JSONObject.parseObject(o.toString());

		String returnCode = jsonObject.getString("returnCode");
		String returnMsg = jsonObject.getString("returnMsg");

		if ("00".equals(returnCode)) {

			UserCardInfo userCardInfo = new UserCardInfo();

			userCardInfo.setPsnId(jsonObject.getString("psnid"));
			userCardInfo.setName(jsonObject.getString("name"));
			userCardInfo.setMobile(jsonObject.getString("mobile"));
			userCardInfo.setTotalAmount(jsonObject.getString("totalAmount"));
			userCardInfo.setCertificationFlag(jsonObject.getString("certificationFlag"));
			userCardInfo.setIdNumber(jsonObject.getString("idnumber"));

			// userStatus gets the same certificationFlag value that is stored on the user object.
			PayConfig.userStatus = jsonObject.getString("certificationFlag");

			List<BankCardInfo> cardList = new ArrayList<BankCardInfo>();

			//cardno:卡号
			//cardnobot:卡号后4位
			//bankname:银行名称

			JSONArray bankCardArray = jsonObject.getJSONArray("BankCardList");
			if (bankCardArray.size() > 0) {
				for (int i = 0; i < bankCardArray.size(); ++i) {
					JSONObject cardObject = bankCardArray.getJSONObject(i);
					BankCardInfo cardInfo = new BankCardInfo();
					cardInfo.setCardNo(cardObject.getString("cardno"));
					cardInfo.setCardNoTail(cardObject.getString("cardnobot"));
					cardInfo.setBankName(cardObject.getString("bankname"));
					// Bank cards are tagged with card type "1" and smk cards with "0", which tells
					// the two kinds apart in the merged list.
					cardInfo.setCardType("1");
					cardInfo.setBankId(cardObject.getString("bankid"));
					cardInfo.setMobile(cardObject.getString("mobile"));
					cardInfo.setBankNo(cardObject.getString("bankno"));
					cardInfo.setShowBankId(cardObject.getString("showbankid"));
					cardList.add(cardInfo);
					PayConfig.bankCardCount ++;
				}
			}

			//cardno:卡号
			//balance:余额

			JSONArray smkCardArray = jsonObject.getJSONArray("smkCardList");
			if (smkCardArray.size() > 0) {
				for (int i = 0; i < smkCardArray.size(); ++i) {
					JSONObject smkObject = smkCardArray.getJSONObject(i);
					BankCardInfo smkInfo = new BankCardInfo();
					String cardNo = smkObject.getString("cardno");
					smkInfo.setCardNo(smkObject.getString("cardno"));
					// The tail is the last four characters of cardno; for example, "1234567890"
					// gives "7890".
					smkInfo.setCardNoTail(cardNo.substring(cardNo.length() - 4, cardNo.length()));
					smkInfo.setBankName(smkObject.getString("cardname"));
					smkInfo.setBalance(smkObject.getString("balance"));
					smkInfo.setCardType("0");
					// 余额足够支付的卡排在列表最前面
					if (Double.parseDouble(smkObject.getString("balance")) < Double.parseDouble(PayConfig.txAmount)) {
						cardList.add(smkInfo);
						smkInfo.setSufficient(false);
					} else {
						// Inserting at 0 puts the last sufficient smk card read at the very front,
						// ahead of the bank cards and any earlier sufficient cards.
						cardList.add(0, smkInfo);
						smkInfo.setSufficient(true);
						PayConfig.sufficientCount ++;
					}
					PayConfig.smkCardCount ++;
				}
			}

			userCardInfo.setCardList(cardList);

			PayConfig.setUserCardInfo(userCardInfo);
			PayConfig.merchantName = jsonObject.getString("merchantname");
			PayConfig.accountPay = true;

			Intent intent = new Intent(activity, HZPay1Activity.class);

			activity.startActivity(intent);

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
