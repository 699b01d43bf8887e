/*
 * Finishes the HZAgreementActivity passed in when its attached view is clicked, the same as
 * AgreementBackClickListener does.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class AgreementCloseClickListener implements View.OnClickListener{
    HZAgreementActivity activity;

    AgreementCloseClickListener(HZAgreementActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
