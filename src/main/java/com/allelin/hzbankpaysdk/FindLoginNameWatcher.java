/*
 * Tracks whether forgetUserET holds non-blank text, toggling usernameClearIV and setting
 * sendingCode to match. It then recomputes confirmButton from the four flags shared across the
 * FindLogin watchers.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FindLoginNameWatcher implements TextWatcher{
    HZFindLoginActivity activity;

    FindLoginNameWatcher(HZFindLoginActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // forgetUserET is read from the activity rather than taken from s. Trimming means input of
        // spaces alone counts as blank and clears sendingCode.
        if("".equals(activity.forgetUserET.getText().toString().trim())){
            activity.usernameClearIV.setVisibility(View.GONE);
            activity.sendingCode=false;
        }else{
            activity.usernameClearIV.setVisibility(View.VISIBLE);
            activity.sendingCode=true;
        }
        // The button is green and enabled only when sendingCode, submitting, passFilled and
        // confirmFilled are all true. Clearing the user field alone is enough to gray it out.
        if(activity.sendingCode&&activity.submitting&& activity.passFilled&& activity.confirmFilled){
            activity.confirmButton.setEnabled(true);
            activity.confirmButton.setBackgroundResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_button_bg_green"));
        }else{
            activity.confirmButton.setEnabled(false);
            activity.confirmButton.setBackgroundResource(ResourceHelper.getResId(activity.getApplication(),"drawable","hz_button_bg_gray"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
