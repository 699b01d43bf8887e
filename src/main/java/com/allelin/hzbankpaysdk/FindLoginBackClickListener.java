/*
 * Finishes the HZFindLoginActivity given at construction whenever the view carrying this listener
 * is clicked.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class FindLoginBackClickListener implements View.OnClickListener{
    HZFindLoginActivity activity;

    FindLoginBackClickListener(HZFindLoginActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
