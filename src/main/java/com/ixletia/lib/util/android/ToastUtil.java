/*
 * Shows toasts, either as a plain long Toast or through JohnToast in the success, tip or none
 * style. The Activity overloads check whether the current thread is named "main". If it is, they
 * show the toast directly; otherwise they post the same call through runOnUiThread. The Context
 * overloads skip this check and show directly, so they must be called from the UI thread.
 */
package com.ixletia.lib.util.android;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ixletia.lib.util.toast.JohnToast;

/**
 * Toast的工具类
 */
public class ToastUtil {
	public static void show(final Activity activity, final String toast) {
		String currThreadName =  Thread.currentThread().getName();
		// The name comparison ignores case, so a thread named "Main" also shows the toast
		// directly.
		if ( "main".equalsIgnoreCase(currThreadName) ) {
			Toast.makeText(activity, toast, Toast.LENGTH_LONG).show();
		}else{
			// runOnUiThread queues the Runnable, so the toast appears after the calling code moves
			// on; the final parameters let the Runnable capture activity and toast.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, toast, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	public static void showSuccess(final Activity activity, final String toast) {
		String currThreadName =  Thread.currentThread().getName();
		if ( "main".equalsIgnoreCase(currThreadName) ) {
			JohnToast.show(activity, toast, JohnToast.ToastEnum.success);
		}else{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					JohnToast.show(activity, toast, JohnToast.ToastEnum.success);
				}
			});
		}
	}

	public static void showTip(final Activity activity, final String toast) {
		String currThreadName =  Thread.currentThread().getName();
		if ( "main".equalsIgnoreCase(currThreadName) ) {
			JohnToast.show(activity, toast, JohnToast.ToastEnum.tip);
		}else{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					JohnToast.show(activity, toast, JohnToast.ToastEnum.tip);
				}
			});
		}
	}
	public static void showNone(final Activity activity, final String toast) {
		String currThreadName =  Thread.currentThread().getName();
		if ( "main".equalsIgnoreCase(currThreadName) ) {
			JohnToast.show(activity, toast, JohnToast.ToastEnum.none);
		}else{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					JohnToast.show(activity, toast, JohnToast.ToastEnum.none);
				}
			});
		}
	}


	public static void show(Context context, String toast) {
		// Uses LENGTH_LONG, the same duration as the Activity overload.
		Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
	}

	public static void showSuccess(Context context, String toast) {
		JohnToast.show(context, toast, JohnToast.ToastEnum.success);
	}

	public static void showTip(Context context, String toast) {
		JohnToast.show(context, toast, JohnToast.ToastEnum.tip);
	}
}
