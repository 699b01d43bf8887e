/*
 * Handles the card-list reply for HZAddSMC3Activity. It sets tradePending, resets the shared
 * PayConfig counters and builds one BankCardInfo list from the bank and SMK arrays. It stores that
 * list in PayConfig with the total, name and ID number, broadcasts "rfdata" and calls smc3Input.
 * Replies whose returnCode is not "00", and transport errors, only dismiss the progress dialog and
 * show the message or the error text.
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

/** 银行卡列表请求接口返回回调*/
class SMC3CardListCallback implements HttpResponseListener {
    HZAddSMC3Activity activity;

    SMC3CardListCallback(HZAddSMC3Activity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(Object result) {

        // tradePending and the counters change before the reply is checked, so a reply whose
        // returnCode is not "00" leaves all three counters at zero.
        activity.tradePending = true;
        PayConfig.sufficientCount = 0;
        PayConfig.bankCardCount = 0;
        PayConfig.smkCardCount = 0;

        activity.progressDialog.dismiss();
        JSONObject object=JSONObject.parseObject(result.toString());
        String code=object.getString("returnCode");
        String msg=object.getString("returnMsg");
        if ("00".equals(code)){
            String total=object.getString("totalAmount");
            List<BankCardInfo> bankCardsList=new ArrayList<BankCardInfo>();

            JSONArray array1=object.getJSONArray("BankCardList");
            if (array1.size()>0){
                for (int i=0;i<array1.size();i++){
                    JSONObject json1=array1.getJSONObject(i);
                    BankCardInfo bankCard=new BankCardInfo();
                    bankCard.setCardNo(json1.getString("cardno"));
                    // Bank cards take their tail directly from cardnobot and are appended in the
                    // order of the reply.
                    bankCard.setCardNoTail(json1.getString("cardnobot"));
                    bankCard.setCardName(json1.getString("bankname"));
                    bankCard.setCardType("1");
                    bankCard.setBankId(json1.getString("bankid"));
                    bankCard.setMobile(json1.getString("mobile"));
                    bankCard.setBankNo(json1.getString("bankno"));
                    bankCard.setShowBankId(json1.getString("showbankid"));
                    bankCardsList.add(bankCard);
                    PayConfig.bankCardCount++;
                }
            }

            JSONArray array2=object.getJSONArray("smkCardList");
            if (array2.size()>0){
                for (int i=0;i<array2.size();i++){
                    JSONObject json1=array2.getJSONObject(i);
                    BankCardInfo bankCard=new BankCardInfo();
                    String number=json1.getString("cardno");
                    bankCard.setCardNo(json1.getString("cardno"));
                    // The SMK tail is the last four characters of cardno, so "6228001234" gives
                    // "1234". A cardno shorter than four characters makes substring throw.
                    bankCard.setCardNoTail(number.substring(number.length()-4,number.length()));
                    bankCard.setCardName(json1.getString("cardname"));
                    bankCard.setBalance(json1.getString("balance"));
                    bankCard.setCardType("0");
                    // A balance below txAmount is appended and marked not enough. A balance equal
                    // or higher is placed at index 0, marked enough and counted in
                    // sufficientCount. For example, with txAmount "30.5", a balance of "30" goes
                    // last and a balance of "30.5" goes first.
                    if(Double.parseDouble(json1.getString("balance")) < Double.parseDouble(PayConfig.txAmount)){
                        bankCardsList.add(bankCard);
                        bankCard.setBalanceEnough(false);
                    }else{
                        // Each sufficient card goes to index 0, so these cards end up ahead of all
                        // bank cards in reverse arrival order, with insufficient SMK cards at the
                        // tail.
                        bankCardsList.add(0,bankCard);
                        bankCard.setBalanceEnough(true);
                        PayConfig.sufficientCount++;
                    }
                    PayConfig.smkCardCount++;
                }
            }
            // PayConfig is updated before the "rfdata" broadcast so that listeners see this
            // reply's data.
            PayConfig.getInstance().setCardList(bankCardsList);
            PayConfig.getInstance().setListType("2");
            PayConfig.channelType = "2";
            PayConfig.getInstance().setTotalAmount(total);
            PayConfig.getInstance().setUserName(activity.personName);
            PayConfig.getInstance().setIdNumber(activity.idNumber);
            Intent intent = new Intent("rfdata");
            activity.sendBroadcast(intent);

            // smc3Input runs only after PayConfig holds the new card list.
            activity.smc3Input();
        }else{
            DialogUtils.showError(activity.progressDialog,msg);
        }
    }

    @Override
    public void onError(Object error) {
        activity.progressDialog.dismiss();
        DialogUtils.showError(activity.progressDialog, String.valueOf(error));

    }
}
