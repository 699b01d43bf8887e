/*
 * Looks up resource ids by name and type in the app's own package through getIdentifier. init must
 * run before any lookup, and it keeps the application context so no activity is held. An unknown
 * name gives id 0, and getString then throws Resources.NotFoundException.
 */
package com.ixletia.takephoto.util;

import android.content.Context;

/**
 * 按名称取应用中的资源（布局、控件id、字符串、图片）
 */
public class PluginResources {
	private static Context mContext;

	public static void init(Context context) {
		mContext = context.getApplicationContext();
	}

	private static int getId(String name, String type) {
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}

	public static int getLayoutID(String name) {
		return getId(name, "layout");
	}

	public static int getWidgetID(String name) {
		return getId(name, "id");
	}

	public static int getDrawableID(String name) {
		return getId(name, "drawable");
	}

	public static String getString(String name) {
		return mContext.getResources().getString(getId(name, "string"));
	}
}
