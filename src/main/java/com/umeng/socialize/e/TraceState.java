/*
 * Process-wide static trace buffers and flags; TraceUploader reads traces and swaps in a new
 * array.
 */
package com.umeng.socialize.e;

import org.json.JSONArray;
import org.json.JSONObject;

public class TraceState {
	public static boolean enabled = false;
	public static JSONObject header = new JSONObject();
	public static JSONArray traces = new JSONArray();
	public static JSONArray pending = new JSONArray();
	public static boolean running = false;
}
