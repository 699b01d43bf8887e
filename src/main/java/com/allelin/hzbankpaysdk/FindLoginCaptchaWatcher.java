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
        if("".equals(activity.loginPassInput.getText().toString().trim())){
            activity.loginPassClearView.setVisibility(View.GONE);
            activity.passwordVisible = false;
        }else{
            activity.loginPassClearView.setVisibility(View.VISIBLE);
            activity.passwordVisible = true;
        }
        if(activity.sendingCode&&activity.submitting&& activity.passwordVisible&& activity.confirmVisible){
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
