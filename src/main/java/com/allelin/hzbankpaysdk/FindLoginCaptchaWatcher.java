/*
 * Tracks whether forgetPassET holds non-blank text, showing passClearIV and setting passFilled to
 * match. It then recomputes confirmButton from the four flags that the FindLogin watchers share on
 * HZFindLoginActivity.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FindLoginCaptchaWatcher implements TextWatcher{
    HZFindLoginActivity activity;

    FindLoginCaptchaWatcher(HZFindLoginActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field is read from the activity rather than from s. Because of trim, input made only
        // of whitespace counts as empty.
        if("".equals(activity.forgetPassET.getText().toString().trim())){
            activity.passClearIV.setVisibility(View.GONE);
            activity.passFilled = false;
        }else{
            activity.passClearIV.setVisibility(View.VISIBLE);
            activity.passFilled = true;
        }
        // The button is enabled and green only when sendingCode, submitting, passFilled and
        // confirmFilled are all true. For example, three filled fields and one blank field keep it
        // gray and disabled.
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
