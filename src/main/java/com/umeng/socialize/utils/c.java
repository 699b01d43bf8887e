/*
 * Keeps the application Context in a static field so code that has no Context of its own can fetch
 * it.
 */
package com.umeng.socialize.utils;

import android.content.Context;

/**
 * 保存应用的 Context
 */
public class c {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
