/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text null
 * rather than passing null on.
 */
package com.melvitix.http.log;

import android.util.Log;

public class HttpLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
