/*
 * Small shared helpers for blank-text checks, short toasts, date formatting, a device identifier
 * and the screen width.
 */
package com.android.hcframe;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToastUtil {

	public static boolean isEmpty(String str) {
		// Whitespace-only text counts as empty, e.g. "  " gives true.
		return str == null || str.trim().length() == 0;
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static String getDate(String pattern, long millis) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/** 设备号：取不到IMEI时用ANDROID_ID */
	public static String getIMEI(Context context) {
		String imei = null;
		// Any failure reading the telephony ID, such as a missing service or permission, is only
		// logged and falls through to the ANDROID_ID fallback.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
		} catch (Exception e) {
			HcLogger.D("getIMEI: " + e);
		}
		if (isEmpty(imei)) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// Returns "" when neither source gives a value, so callers get no null.
		return imei == null ? "" : imei;
	}

	public static int getScreenWidth() {
		// Uses the system Resources, so the width is the display's and is not tied to any
		// Activity.
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
}
