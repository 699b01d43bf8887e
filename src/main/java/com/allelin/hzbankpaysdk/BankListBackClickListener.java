/*
 * Finishes the BraveRoListActivity given at construction when the view holding this listener is
 * clicked.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class BankListBackClickListener implements View.OnClickListener{
    BraveRoListActivity activity;

    BankListBackClickListener(BraveRoListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
