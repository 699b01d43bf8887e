/*
 * Finishes the BraveRoListActivity passed in when its attached view is clicked, like
 * BankListBackClickListener does.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class BankListCloseClickListener implements View.OnClickListener{
    BraveRoListActivity activity;

    BankListCloseClickListener(BraveRoListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
