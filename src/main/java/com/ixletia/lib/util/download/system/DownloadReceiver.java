/*
 * Handles DownloadManager's completion broadcast by checking the finished job's status. On
 * success, it opens the installer for the APK only when the job id equals the one
 * DownloadHelper.down saved in DownloadManagerPrefs. Any other outcome shows a tip, removes the
 * job and resets the stored id through setDownloadManagerDefault.
 */
package com.ixletia.lib.util.download.system;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixletia.lib.util.android.ToastUtil;
import com.ixletia.lib.util.prefs.DownloadManagerPrefs;

/**
 * 广播接收者: 下载完毕后, 对结果的接收处理和响应
 */
public class DownloadReceiver extends BroadcastReceiver {

	DownloadHelper downloadHelper;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			downloadHelper = new DownloadHelper(context);
			// -1 is the fallback when the broadcast carries no id; that lookup finds no row, so it
			// takes the failure branch.
			long curId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			long beforeId = DownloadManagerPrefs.getDownloadManagerId(context);
			if (isDownloadSuccessful(context, curId)) {
				installDownloadedApk(context, curId, beforeId);
			}else{
				ToastUtil.showTip(context, "下载失败");
				downloadHelper.getDownManager().remove(curId);
				DownloadManagerPrefs.setDownloadManagerDefault(context);
			}
		}
	}

	// 判断下载状态,只有明确完成时才视为成功
	private boolean isDownloadSuccessful(Context context, long curId) {
		boolean isDownloadSuccessful = false;
		int downStatus = downloadHelper.queryDownloadStatus(curId);
		// Only STATUS_SUCCESSFUL counts: pending, running, paused, failed, and the helper's 0 for
		// a missing row all return false.
		switch (downStatus) {
			case DownloadManager.STATUS_SUCCESSFUL:
				// 下载完成
				isDownloadSuccessful = true;
				break;
			case DownloadManager.STATUS_FAILED:
				// 下载失败
				isDownloadSuccessful = false;
				break;
			default:
				break;
		}
		return isDownloadSuccessful;
	}

	// 安装下载好的Apk
	private void installDownloadedApk(Context context, long curId, long beforeId) {
		// A successful job that was not started by the last down call is ignored: no toast and no
		// install.
		if ( curId == beforeId ) {
			//备份的apk文件的下载作业id和当前作业的下载id正是相同的
			ToastUtil.showSuccess(context, "下载成功");
			DownloadManager downManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			Intent install = new Intent(Intent.ACTION_VIEW);
			Uri downloadFileUri = downManager.getUriForDownloadedFile(beforeId);
			install.setDataAndType(downloadFileUri,"application/vnd.android.package-archive");
			// The receiver's context is not an Activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
		}
	}
}
