/*
 * Stores one long ID under the key downManagerId in the private common SharedPreferences file.
 * DEFAULT_DOWNLOAD_ID is what a read returns when nothing is saved, and it is the value written to
 * reset the entry.
 */
package com.ixletia.lib.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadManagerPrefs {

	/**
	 * 默认下载的下载ID
	 */
	public static final long DEFAULT_DOWNLOAD_ID = -1212283l;

	private static String prefsName = "common";

	public static void setDownloadManagerId(Context context, long downManagerId) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("downManagerId", downManagerId);
		editor.commit();
	}

	public static long getDownloadManagerId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sp.getLong("downManagerId", DEFAULT_DOWNLOAD_ID);
	}

	public static void setDownloadManagerDefault(Context context) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("downManagerId", DEFAULT_DOWNLOAD_ID);
		editor.commit();
	}


}
