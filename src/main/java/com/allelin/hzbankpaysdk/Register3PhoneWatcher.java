package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class Register3PhoneWatcher implements TextWatcher {
    final HZRegister3Activity activity;

    Register3PhoneWatcher(HZRegister3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if ("".equals(this.activity.idNumberEdit.getText().toString().trim())) {
            this.activity.clearIdIv.setVisibility(View.GONE);
            this.activity.isSubmitting = false;
        } else {
            this.activity.clearIdIv.setVisibility(View.VISIBLE);
            this.activity.isSubmitting = true;
        }
        if (this.activity.isInputValid && this.activity.isSubmitting) {
            this.activity.finishButton.setEnabled(true);
            this.activity.finishButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_green"));
            return;
        }
        this.activity.finishButton.setEnabled(false);
        this.activity.finishButton.setBackgroundResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable", "hz_button_bg_gray"));
    }
}
