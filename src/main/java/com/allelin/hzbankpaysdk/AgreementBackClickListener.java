/*
 * Closes the HZAgreementActivity given at construction whenever the view carrying this listener is
 * clicked.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class AgreementBackClickListener implements View.OnClickListener{
    HZAgreementActivity activity;

    AgreementBackClickListener(HZAgreementActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
