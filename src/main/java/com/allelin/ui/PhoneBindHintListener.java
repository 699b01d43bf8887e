/*
 * Click handler for the verify dialog's hint link; it shows an HTML-formatted toast asking the
 * user to check the card's bound phone number.
 */
package com.allelin.ui;

import android.content.Context;
import android.view.View;

class PhoneBindHintListener implements View.OnClickListener {
    private final Context context;

    PhoneBindHintListener(Context context) {
        this.context = context;
    }

    public void onClick(View v) {
        MessageUtil.showHtmlToast(context,
                "请确认卡的绑定手机号的状态，如需更改绑定手机号，请拨打<u><i><font color='green'>88888</font></i></u>咨询", 1);
    }
}
