/*
 * Submit handler for a password dialog. When getOutput3 of the DalreLiaEdit is below 6 it shows a
 * short toast and leaves the dialog open. Otherwise it dismisses the dialog and passes getOutput3
 * and getOutput1 to ErrorCallback.onFailure.
 */
package com.allelin.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.dalrelia.smk.DalreLiaEdit;

class PasswordSubmitListener implements View.OnClickListener {

    private final DalreLiaEdit edit;
    private final Context context;
    private final Dialog dialog;
    private final ErrorCallback callback;

    PasswordSubmitListener(DalreLiaEdit edit, Context context, Dialog dialog, ErrorCallback callback){
        this.edit=edit;
        this.context=context;
        this.dialog=dialog;
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        // The threshold is strict, e.g. a value of 5 keeps the dialog open and 6 submits.
        if(edit.getOutput3()<6){
            MessageUtil.showShortToast(context, "支付密码至少为6位");//输入的密码小于6位时，提示信息
        }else{
            dialog.dismiss();
            callback.onFailure(edit.getOutput3(),edit.getOutput1());
        }
    }

}
