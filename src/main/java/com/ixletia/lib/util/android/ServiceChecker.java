/*
 * Reports whether a service with the given fully qualified class name is among the first 100
 * running services that ActivityManager returns.
 */
package com.ixletia.lib.util.android;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 检测程序的服务是否运行
 */
public class ServiceChecker {

	public static boolean isServiceRunning(Context context, String serviceName) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// 设置最大数
		List<ActivityManager.RunningServiceInfo> serviceInfos = manager.getRunningServices(100);
		for (ActivityManager.RunningServiceInfo info : serviceInfos) {
			// Matches the whole class name exactly, so a simple name such as "SmsBackupService"
			// never matches.
			if (info.service.getClassName().equals(serviceName))
				return true;
		}
		return false;
	}
}
