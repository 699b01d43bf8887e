/*
 * Drives one progress notification through a save. showNotification creates the builder with a
 * ticker and icon, updateNotification sets the bar and a progress/max text, and saveSuccess or
 * saveFail rewrite the title and text. Each post uses the same NOTIFICATION_ID, so it replaces the
 * previous notification rather than adding one. showNotification must run first because the other
 * methods reuse its builder.
 */
package com.ixletia.lib.util.android;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.ixletia.lib.R;

/**
 * 通知的辅助类
 */
public class NotificationHelper {

	private static final int NOTIFICATION_ID = 1;
	private Context context;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder builder;

	public NotificationHelper(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void showNotification(int max,int progress, int resId) {
		this.builder = new NotificationCompat.Builder(context);
		builder.setTicker("正在保存")
				.setSmallIcon(resId);
		// Posts the first state at once through the shared update path.
		updateNotification(max, progress);
	}

	public void updateNotification(int max, int progress) {
		// Indeterminate is false, so the bar fills in proportion: max 200 with progress 50 shows a
		// quarter. The format string receives progress first, then max.
		builder.setProgress(max, progress, false);
		//设置构建的相关属性
		builder.setContentTitle("正在保存,请稍等...")
				.setContentText(String.format(context.getString(R.string.sms_backup_progress), progress,
						max));
		notificationManager.notify(NOTIFICATION_ID, builder.build());
	}

	// 保存成功
	public void saveSuccess() {
		//设置构建的相关属性
		builder.setContentTitle("保存成功")
				.setContentText("您的所有短信已经保存成功!")
				.setWhen(System.currentTimeMillis())
				.build();
		//就是发送这个通知,而NotificationManager
		//正是帮助我们做这一步操作的
		notificationManager.notify(NOTIFICATION_ID,builder.build());
	}

	// 保存失败
	public void saveFail(String reason) {
		//设置构建的相关属性
		builder.setContentTitle("保存失败")
				.setContentText(reason)
				.build();
		//就是发送这个通知,而NotificationManager
		//正是帮助我们做这一步操作的
		notificationManager.notify(NOTIFICATION_ID,builder.build());
	}

	private void reset() {
	}
}
