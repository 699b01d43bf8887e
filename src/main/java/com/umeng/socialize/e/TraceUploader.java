/*
 * Appends completed or stale trace entries from TraceState to the app-private file "umengtrace" on
 * a background HandlerThread. get lazily creates the singleton and its looper thread. exe builds
 * an UploadTask, which picks entries on the caller's thread, then posts it so the write and the
 * pruning of TraceState.traces run later on that looper.
 */
package com.umeng.socialize.e;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.umeng.socialize.utils.c;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class TraceUploader {
	private static HandlerThread uploadThread = null;
	private static Handler uploadHandler = null;
	private static TraceUploader instance = null;

	public static TraceUploader get() {
		if (instance == null) {
			instance = new TraceUploader();
			gethandler();
		}
		return instance;
	}

	public static HandlerThread gethandler() {
		if (uploadThread == null || uploadHandler == null) {
			uploadThread = new HandlerThread("upload");
			uploadThread.start();
			uploadHandler = new Handler(uploadThread.getLooper());
		}
		return uploadThread;
	}

	/**
	 * get() must have run first, or uploadHandler is still null.
	 */
	public void exe() {
		uploadHandler.post(new UploadTask());
	}

	private class UploadTask implements Runnable {

		String json;
		JSONArray written;

		public UploadTask() {
			// Selection runs here, before posting, so the snapshot reflects the traces at the time
			// exe is called.
			checkData();
		}

		// Collects traces that are complete (index 4 set) or older than 30 seconds
		public void checkData() {
			JSONArray ds = new JSONArray();
			int k = 0;
			for (int i = 0; i < TraceState.traces.length(); i++) {
				try {
					if (TraceState.traces.getJSONArray(i).opt(4) != null) {
						ds.put(k, TraceState.traces.getJSONArray(i));
						k++;
					}else{
						if (TraceState.traces.getJSONArray(i).opt(1) != null) {
							// An incomplete trace is still taken once its index-1 timestamp is
							// over 30000 ms old, e.g. started 31 s ago.
							if(System.currentTimeMillis() - TraceState.traces.getJSONArray(i).optLong(1) > 30000){
								ds.put(k, TraceState.traces.getJSONArray(i));
								k++;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			written = ds;
			json = ds.toString();
		}

		@Override
		public void run() {

			try {

				// MODE_APPEND keeps earlier batches, so the file holds one JSON array per run,
				// concatenated.
				FileOutputStream fos = c.getContext().openFileOutput("umengtrace",
						Context.MODE_APPEND);
				fos.write(json.getBytes());
				fos.flush();
				fos.close();

				JSONArray rest = new JSONArray();
				for (int i = 0; i < TraceState.traces.length(); i++) {
					Object trace = TraceState.traces.get(i);
					boolean done = false;
					for (int j = 0; j < written.length(); j++) {
						// This is a reference comparison, so only the exact objects written are
						// dropped, and traces added in the meantime survive.
						if (written.get(j) == trace) {
							done = true;
						}
					}
					if (!done) {
						rest.put(trace);
					}
				}
				TraceState.traces = rest;

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
	
}
