/*
 * Handles the choice from the dialog PaymentResponseCallback shows for returnCode "3019": "重试"
 * reopens the password dialog, and any other choice, null included, starts HZFindPay1Activity.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.allelin.ui.InputCallback;

class RetryDialogListener implements InputCallback {
   final PaymentResponseCallback callback;

   RetryDialogListener(PaymentResponseCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onInput(String choice) {
      if("重试".equals(choice)) {
         this.callback.activity.showPasswordDialog();
      } else {
         Intent intent = new Intent(this.callback.activity, HZFindPay1Activity.class);
         this.callback.activity.startActivity(intent);
      }

   }
}
