/*
 * Reacts to the choice made in a dialog on HZRegister1Activity: the "设置登录名" option opens
 * HZRegister2Activity with isRegister true and the saved code and phone, and every other choice
 * closes the activity.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;

import com.allelin.ui.InputCallback;

class Register1DialogCallback implements InputCallback {
    final HZRegister1Activity activity;

    Register1DialogCallback(HZRegister1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String selection) {
        if ("设置登录名".equals(selection)) {
            Intent intent = new Intent(this.activity, HZRegister2Activity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRegister", true);
            bundle.putString("verify", this.activity.savedCode);
            bundle.putString("phone", this.activity.savedPhone);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
            return;
        }
        // A null selection also ends up here, since the literal's equals returns false for null.
        this.activity.finish();
    }
}
