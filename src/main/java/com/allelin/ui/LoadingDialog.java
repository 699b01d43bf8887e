/*
 * Shows a non-cancellable loading dialog with a spinning image and a 20-second timeout. showDialog
 * starts a java.util.Timer whose TimeoutTask posts message 0 to the TimeoutHandler. The handler
 * then tells the TimeoutListener and calls hide, which closes the dialog and cancels the timer.
 * Calling hide before the 20 seconds are up stops the timeout from firing.
 */
package com.allelin.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.allelin.hzbankpaysdk.ResourceHelper;

import java.util.Timer;

public class LoadingDialog {
	/**
	 * Created with the no-argument Handler constructor, so timeout messages run on the looper of
	 * the thread that builds this object.
	 */
	public Handler handler = new TimeoutHandler(this);

	public static final int TIMEOUT_MS = 20 * 1000;

	private static final String TIMEOUT_MESSAGE = "数据加载超时，网络出现异常";

	TimeoutListener listener;

	private AlertDialog dialog;

	private Timer timer;

	private RotateAnimation rotateAnimation;

	private Context context;

	public LoadingDialog(Context context, TimeoutListener onTimeout) {
		this.context = context;
		listener = onTimeout;
	}

	public void show() {
		showDialog();
	}

	public void hide() {
		// The timer is cancelled only while the dialog is still showing; calling hide before any
		// show does nothing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			timer.cancel();
		}
	}

	public void showDialog() {
		hide();
		handler.removeMessages(0);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(ResourceHelper.getResId(context.getApplicationContext(), "layout", "hz_alert_loading"));

		ImageView ivLoading = (ImageView) window.findViewById(ResourceHelper.getResId(context.getApplicationContext(), "id", "load_iv"));
		// Spins the image about its own centre, one full turn per second, repeating without end.
		rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(1000L);
		rotateAnimation.setStartOffset(0);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		ivLoading.startAnimation(rotateAnimation);

		// 超时后通过handler通知并关闭对话框
		timer = new Timer();
		TimeoutTask task = new TimeoutTask(this);
		timer.schedule(task, (long) TIMEOUT_MS);
	}
}
