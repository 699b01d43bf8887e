/*
 * Broadcast receiver tied to one HZPay1Activity: any received broadcast sets the activity's
 * receivedBroadcast flag and then calls requestPass, ignoring the intent's contents.
 */
package com.allelin.hzbankpaysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PayResultReceiver extends BroadcastReceiver {
   final HZPay1Activity activity;

   PayResultReceiver(HZPay1Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      this.activity.receivedBroadcast = true;
      this.activity.requestPass();
   }
}
