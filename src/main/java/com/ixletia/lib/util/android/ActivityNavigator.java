/*
 * Static helpers that start or finish activities, optionally with the project's transition
 * animations, with a request or result code, or after a delay on a background thread. Each variant
 * delegates to startActivity, startActivityForResult or finish. The animated variants call
 * overridePendingTransition straight afterwards, because Android applies a transition only when it
 * is called right after the start or finish call.
 */
package com.ixletia.lib.util.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ixletia.lib.R;

/**
 * 一个简单的activity导航
 */
public class ActivityNavigator {
	public static void openActivity(final Activity context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
	}

	public static void openActivityWithTrans(final Activity context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.trans_next_in,
				R.anim.trans_next_out);
	}

	public static void openActivity(final Activity context, Intent intent) {
		context.startActivity(intent);
	}

	public static void openActivity(final Activity context, final Intent intent,
			int requestCode) {
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Overload for callers that only have a Context: it cannot request a result or apply a
	 * transition, and a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on the intent.
	 */
	public static void openActivity(Context context, Intent intent) {
		context.startActivity(intent);
	}

	public static void openActivityWithTrans(final Activity context, Intent intent) {
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.trans_next_in,
				R.anim.trans_next_out);
	}

	public static void openActivityWithTrans(final Activity context, final Intent intent,
			int requestCode) {
		context.startActivityForResult(intent, requestCode);
		context.overridePendingTransition(R.anim.trans_next_in,
				R.anim.trans_next_out);
	}

	public static void openActivityAndFinish(final Activity context,
			Class<?> cls) {
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
		// Finishing after the start leaves the new activity on top and removes the current one
		// from the back stack.
		context.finish();
	}

	public static void openActivityForDelay(final Activity context, final Class<?> cls,
			final long time) {
		// Sleeps time milliseconds on a new thread so the caller is not blocked, then opens cls
		// from that thread.
		new Thread(){
			@Override
			public void run() {
				SystemClock.sleep(time);
				openActivity(context, cls);
			};
		}.start();
	}

	public static void openActivityForDelayAndFinish(final Activity context, final Class<?> cls,
			final long time) {
		new Thread(){
			@Override
			public void run() {
				SystemClock.sleep(time);
				openActivity(context, cls);
				// The finish comes only after the open, so this screen stays in place for the
				// whole delay.
				context.finish();
			};
		}.start();
	}

	public static void finishActivity(Activity context) {
		context.finish();
	}

	public static void finishActivityWithResult(final Activity context, final Intent intent,
			int resultCode) {
		context.setResult(resultCode, intent);
		context.finish();
	}

	public static void finishActivityWithTrans(final Activity context) {
		finishActivity(context);
		// Uses the trans_pre animation pair, unlike the trans_next pair used by the opening
		// helpers.
		context.overridePendingTransition(R.anim.trans_pre_in,
				R.anim.trans_pre_out);
	}
}
