/*
 * Looks the SDK's resources up by type and name in the app's own package, since the SDK carries
 * no R class of its own. The method names are the forms the callers use (getIdByName: the web pay SDK).
 */
package com.allelin.hzbankpaysdk;

import android.content.Context;

public class ResourceHelper {

	public static int getResId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getResourceId(Context context, String type, String name) {
		return getResId(context, type, name);
	}

	public static int getIdentifier(Context context, String type, String name) {
		return getResId(context, type, name);
	}

	public static int getIdByName(Context context, String type, String name) {
		return getResId(context, type, name);
	}
}
