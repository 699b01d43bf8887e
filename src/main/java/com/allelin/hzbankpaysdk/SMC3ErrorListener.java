/*
 * Forwards each failure message to activity.smc3Pay, passing msg and ignoring the numeric code.
 */
package com.allelin.hzbankpaysdk;

import com.allelin.ui.ErrorCallback;

class SMC3ErrorListener implements ErrorCallback{
    HZAddSMC3Activity activity;

    SMC3ErrorListener(HZAddSMC3Activity activity){
        this.activity=activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.smc3Pay(msg);
    }
}
