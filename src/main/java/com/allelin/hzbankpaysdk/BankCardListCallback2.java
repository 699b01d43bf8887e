/*
 * Handles the reply to the card list request for HZAddSMC1Activity. On a "00" reply it builds one
 * BankCardInfo list from the bank cards and smk cards. It stores that list, the order total and
 * the holder's name and ID in PayConfig's pay info. It then broadcasts an "rfdata" intent and
 * opens the password dialog. Network errors and other codes go to DialogUtils.showError.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.model.BankCardInfo;
import com.allelin.ui.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取　支付方式和余额列表
 */
class BankCardListCallback2 implements HttpResponseListener {

    final HZAddSMC1Activity activity;

    BankCardListCallback2(HZAddSMC1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Object errorStatus) {
        activity.loadingDialog.dismiss();
        DialogUtils.showError(activity.loadingDialog, String.valueOf(errorStatus));
    }

    @Override
    public void onSuccess(Object responseStr) {

        // This is set on any successful reply before the return code is checked, so it stays true
        // even when the server reports a failure.
        activity.smsFlow = true;
        // The counters are zeroed on every reply so an earlier call never adds to them. They stay
        // zero when the return code is not "00".
        PayConfig.sufficientCount = 0;
        PayConfig.bankCardCount = 0;
        PayConfig.smkCardCount = 0;

        activity.loadingDialog.dismiss();
        JSONObject resp = JSONObject.parseObject(responseStr.toString());
        String returnCode = resp.getString("returnCode");
        String returnMsg = resp.getString("returnMsg");

        if ("00".equals(returnCode)) {
            String totalAmount = resp.getString("totalAmount");        //订单总金额
            List<BankCardInfo> bankCardInfoList = new ArrayList<>();
            BankCardInfo bankCardInfo;

            //添加银行卡
            JSONArray bankCardList = resp.getJSONArray("BankCardList");
            // Bank cards are appended in response order and are always given card type "1".
            if (bankCardList.size() > 0) {
                for (int i = 0; i < bankCardList.size(); i++) {
                    JSONObject bankcard = bankCardList.getJSONObject(i);
                    bankCardInfo = new BankCardInfo();
                    bankCardInfo.setCardNo(bankcard.getString("cardno"));
                    bankCardInfo.setCardNoTail(bankcard.getString("cardnobot"));
                    bankCardInfo.setBankName(bankcard.getString("bankname"));
                    bankCardInfo.setCardType("1");
                    bankCardInfo.setBankId(bankcard.getString("bankid"));
                    bankCardInfo.setMobile(bankcard.getString("mobile"));
                    bankCardInfo.setBankNo(bankcard.getString("bankno"));
                    bankCardInfo.setShowBankId(bankcard.getString("showbankid"));
                    bankCardInfoList.add(bankCardInfo);
                    PayConfig.bankCardCount++;
                }

            }
            //添加smk卡，余额足够的排在前面
            JSONArray smkCardList = resp.getJSONArray("smkCardList");
            if (smkCardList.size() > 0) {
                for (int i = 0; i < smkCardList.size(); i++) {
                    JSONObject smkCard = smkCardList.getJSONObject(i);
                    bankCardInfo = new BankCardInfo();
                    String cardNo = smkCard.getString("cardno");
                    bankCardInfo.setCardNo(smkCard.getString("cardno"));
                    // The tail is the last four characters of the card number, for example
                    // "3104000012345678" gives "5678".
                    bankCardInfo.setCardNoTail(cardNo.substring(cardNo.length() - 4, cardNo.length()));
                    bankCardInfo.setBankName(smkCard.getString("cardname"));
                    bankCardInfo.setBalance(smkCard.getString("balance"));
                    bankCardInfo.setCardType("0");
                    // The balance and PayConfig.txAmount are compared as doubles. With txAmount
                    // "80.00", a balance of "50.00" is appended at the end and is not selectable.
                    // A balance of "100.00" is inserted at index 0, is selectable and is counted
                    // as sufficient.
                    if (Double.parseDouble(smkCard.getString("balance")) < Double.parseDouble(PayConfig.txAmount)) {
                        bankCardInfoList.add(bankCardInfo);
                        bankCardInfo.setSelectable(false);
                    } else {
                        // Insertion at index 0 puts sufficient smk cards ahead of the bank cards,
                        // in reverse response order. The final list is sufficient smk cards, then
                        // bank cards, then insufficient smk cards.
                        bankCardInfoList.add(0, bankCardInfo);
                        bankCardInfo.setSelectable(true);
                        PayConfig.sufficientCount++;
                    }
                    PayConfig.smkCardCount++;
                }

            }

            PayConfig.getPayInfo().setBankCardList(bankCardInfoList);
            PayConfig.getPayInfo().setPayType("2");
            PayConfig.channelType = "2";
            PayConfig.getPayInfo().setTotalAmount(totalAmount);
            PayConfig.getPayInfo().setPsnName(activity.psnName);
            PayConfig.getPayInfo().setIdNumber(activity.idNumber);

            Intent intent = new Intent("rfdata");
            activity.sendBroadcast(intent);
            // 输入密码弹出框
            activity.showPasswordDialog();
        } else {
            DialogUtils.showError(activity.loadingDialog, returnMsg);
        }
    }
}
