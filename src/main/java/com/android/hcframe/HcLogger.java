/*
 * Sends debug-level messages to the Android log under the fixed tag HcFrame.
 */
package com.android.hcframe;

import android.util.Log;

public class HcLogger {
	private static final String TAG = "HcFrame";

	public static void D(String msg) {
		Log.d(TAG, msg);
	}
}
