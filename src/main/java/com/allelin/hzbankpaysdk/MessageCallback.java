/*
 * Forwards an error callback to HZAddSMC2Activity by passing only its message to payWithPassword;
 * the numeric code is ignored.
 */
package com.allelin.hzbankpaysdk;

import com.allelin.ui.ErrorCallback;

class MessageCallback implements ErrorCallback {
   final HZAddSMC2Activity activity;

   MessageCallback(HZAddSMC2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(int code, String message) {
      this.activity.payWithPassword(message);
   }
}
