/*
 * Reacts to the button chosen in the two-button dialog that PaymentResponseCallback shows for one
 * returnMsg: any label other than "取消", null included, starts HZPay1Activity from the same
 * activity.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;

import com.allelin.ui.InputCallback;

class CancelDialogListener implements InputCallback {
   final PaymentResponseCallback callback;

   CancelDialogListener(PaymentResponseCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onInput(String choice) {
      if(!"取消".equals(choice)) {
         Intent intent = new Intent(this.callback.activity, HZPay1Activity.class);
         this.callback.activity.startActivity(intent);
      }

   }
}
