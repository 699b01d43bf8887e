/*
 * Wraps DownloadManager to download an APK and replace the previously tracked job. down removes
 * the job whose id DownloadManagerPrefs last stored, enqueues a new request into the app's
 * external downloads folder and stores the new id. queryDownloadStatus and getReason look a job up
 * by id through one reused Query, and DownloadReceiver calls them when a download completes.
 */
package com.ixletia.lib.util.download.system;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.ixletia.lib.util.prefs.DownloadManagerPrefs;

/**
 * DownloadManager 辅助类
 */
public class DownloadHelper {

    DownloadManager downloadManager;
    Context context;
    DownloadManager.Request request;
    long downloadId;
    DownloadManager.Query query;
    DownloadManager.Query statusQuery;

    public DownloadManager getDownManager(){
        return downloadManager;
    }

    public DownloadHelper(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    // 下载方法
    public long down(String url, String title, String descript, String fileName) {
        // 先取消掉之前安装的下载
        long beforeDownId = DownloadManagerPrefs.getDownloadManagerId(context);
        // A stored id equal to this constant is skipped. Any other stored id is passed to
        // DownloadManager.remove, which cancels that job and deletes its file before the new
        // request is enqueued.
        if (beforeDownId != -1212283L)
            downloadManager.remove(beforeDownId);
        // 进行下载
        request = new DownloadManager.Request(Uri.parse(url));
        // The notification stays visible while downloading and after completion, and the APK MIME
        // type is recorded for the file in place of the server's type.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setTitle(title)
                .setDescription(descript).setMimeType("application/vnd.android.package-archive")
                .setVisibleInDownloadsUi(true).setAllowedOverRoaming(true).allowScanningByMediaScanner();
        // 文件所放地方是 外部存储的文件夹/Android/data/应用包名/files/downloads/...
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        // enqueue returns the job id at once; it is saved so that the next down call and
        // DownloadReceiver can find this job.
        downloadId = downloadManager.enqueue(request);
        DownloadManagerPrefs.setDownloadManagerId(context, downloadId);
        return downloadId;
    }

    // 查询状态
    public int queryDownloadStatus(long downManagerId) {
        int DownloadStatus = 0;
        // The Query is created once and shared with getReason; setFilterById replaces the id
        // filter on each call.
        if (statusQuery == null)
            statusQuery = new DownloadManager.Query();
        statusQuery.setFilterById(downManagerId);
        Cursor cs = downloadManager.query(statusQuery);
        // With no matching row the method returns 0, which equals none of DownloadManager's
        // STATUS_ constants.
        if (cs != null && cs.moveToFirst())
            DownloadStatus = cs.getInt(cs.getColumnIndex(DownloadManager.COLUMN_STATUS));
        // The cursor is closed whether or not a row was read.
        if (cs != null)
            cs.close();
        return DownloadStatus;
    }

    // 获取原因
    public String getReason(long downManagerId) {
        String reason = "";
        if (statusQuery == null)
            statusQuery = new DownloadManager.Query();
        statusQuery.setFilterById(downManagerId);
        Cursor cs = downloadManager.query(statusQuery);
        // Reads COLUMN_REASON as a string; with no matching row the initial value is returned.
        if (cs != null && cs.moveToFirst())
            reason = cs.getString(cs.getColumnIndex(DownloadManager.COLUMN_REASON));
        if (cs != null)
            cs.close();
        return reason;
    }
}
