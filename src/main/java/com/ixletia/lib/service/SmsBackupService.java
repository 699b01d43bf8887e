/*
 * Runs an SMS backup as a started service that clients cannot bind to. onCreate builds a
 * NotificationHelper and then calls SmsEngine.backupSms. The SmsEngine callbacks show, advance and
 * close a progress notification, and the finish callback stops the service.
 */
package com.ixletia.lib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixletia.lib.R;
import com.ixletia.lib.engine.SmsEngine;
import com.ixletia.lib.util.android.NotificationHelper;

/**
 * 短信备份的服务，用来备份短信
 */
public class SmsBackupService extends Service {

	private NotificationHelper notifier;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, never bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notifier = new NotificationHelper(this);
		startBackup();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		notifier = null;
	}

	private void startBackup(){
		// The notifier must exist before this call, which is why onCreate assigns it first; before
		// passes 0 as the starting progress against count.
		SmsEngine.backupSms(this, new SmsEngine.SmsCallback() {
			@Override
			public void before(int count) {
				notifier.showNotification(count, 0, R.mipmap.toast_tip);
			}

			@Override
			public void doing(int count, int process) {
				notifier.updateNotification(count, process);
			}

			@Override
			public void success() {
				notifier.saveSuccess();
			}

			@Override
			public void fail() {
				notifier.saveFail("保存失败");
			}

			@Override
			public void finish() {
				stopSelf();
			}
		}, "smsBackup.xml");
	}
}
