/*
 * Handles the bank-list reply for BraveRoListActivity. It first dismisses the progress dialog. On
 * returnCode "00" it turns each bankList entry into a BankInfo, appends it to activity.bankItems
 * and calls refreshAdapter; any other code shows returnMsg.
 */
package com.allelin.hzbankpaysdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvitix.http.request.HttpResponseListener;
import com.allelin.model.BankInfo;
import com.allelin.ui.DialogUtils;

class BankListCallback implements HttpResponseListener {
    BraveRoListActivity activity;

    BankListCallback(BraveRoListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(Object result) {

        activity.progressDialog.dismiss();
        JSONObject object=JSONObject.parseObject(result.toString());
        String code=object.getString("returnCode");
        String msg=object.getString("returnMsg");
        if ("00".equals(code)){
            // Entries are appended to the existing bankItems rather than replacing them, so a
            // second successful reply adds its banks after the first.
            JSONArray array=object.getJSONArray("bankList");
            if(array.size()>0){
                for (int i=0;i<array.size();i++){
                    JSONObject bankObject=array.getJSONObject(i);
                    BankInfo bankInfo=new BankInfo();
                    bankInfo.setBankName(bankObject.getString("bankname"));
                    bankInfo.setShowBankId(bankObject.getString("showbankid"));
                    bankInfo.setType(bankObject.getString("type"));
                    activity.bankItems.add(bankInfo);
                }
            }
            activity.refreshAdapter();
        }else{
            DialogUtils.showError(activity.progressDialog,msg);
        }
    }

    @Override
    public void onError(Object error) {
        // Transport failures show the error object's string form.
        activity.progressDialog.dismiss();
        DialogUtils.showError(activity.progressDialog,String.valueOf(error));
    }
}
