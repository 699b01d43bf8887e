/*
 * Finishes the HZFindLoginActivity passed in when the attached view is clicked, the same as
 * FindLoginBackClickListener.
 */
package com.allelin.hzbankpaysdk;

import android.view.View;

class FindLoginCloseClickListener implements View.OnClickListener{
    HZFindLoginActivity activity;

    FindLoginCloseClickListener(HZFindLoginActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
