/*
 * Downloads a file from the URL in the starting intent to external storage while showing progress
 * in a custom notification. onStartCommand builds the notification and a handler on the calling
 * thread's looper, then starts a worker thread that streams the HTTP body into a temporary
 * ".doc_bak" file. The worker reports back only through handler messages: 3 redraws the progress
 * bar, 2 renames the finished file and stops the service, and 4 shows an error and stops it. The
 * fields progress and cancelled are shared by the worker thread and the handler.
 */
package valvanex.com.water_industry.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import valvanex.com.water_industry.R;

public class DLfileService extends Service {
	private NotificationManager notificationManager;
	private Notification notification;
	private DownloadHandler handler;
	private File downloadFile = null;
	private boolean cancelled = false; // 是否取消下载
	/**
	 * Last reported percentage. The worker thread writes it and message 3 reads it, so message 3
	 * ignores its own argument.
	 */
	private int progress = 0;
	private RemoteViews remoteViews;
	/**
	 * Fixed id, so each notify call replaces the same notification and the cancel calls in the
	 * handler remove it.
	 */
	private int notificationId = 1234;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system can redeliver a restarted service with a null intent; with no URL to
		// download, the service stops and asks not to be restarted.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = intent.getStringExtra("name") + "合同下载";
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS;

		remoteViews = new RemoteViews(getPackageName(), R.layout.update);

		notification.contentView = remoteViews;
		notificationManager.notify(notificationId, notification);

		// onStartCommand runs on the main thread, so the handler's UI work (toasts, notifications)
		// runs there.
		handler = new DownloadHandler(Looper.myLooper(), this);
		Message message = handler.obtainMessage(3, 0);
		handler.sendMessage(message);

		startDownload(intent.getStringExtra("url"), intent.getStringExtra("name"));
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void startDownload(final String url,final String fileName) {
		Log.i("down_contract", url);
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				try {
					HttpGet get = new HttpGet(url);
					HttpResponse response;
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					// 按响应声明的文件大小计算进度，未知时使用预期大小
					long length = entity.getContentLength();
					// An unknown length (-1) or zero falls back to 183 KiB, 187,392 bytes. For
					// example, 93,696 bytes read gives 50%.
					if (length <= 0) {
						length = 183 * 1024;
					}
					InputStream is = entity.getContent();
					if (is != null) {
						// SD卡目录
						File baseDir = Environment.getExternalStorageDirectory();
						File target = new File(baseDir, fileName +".doc_bak");
						// Comparing canonical paths keeps the file inside the storage root. A name
						// containing "../" resolves outside it, and the download is then reported
						// as failed.
						if (!target.getCanonicalPath().startsWith(
								baseDir.getCanonicalPath() + File.separator)) {
							is.close();
							Message message = handler.obtainMessage(4, "下载合同文件失败");
							handler.sendMessage(message);
							return;
						}
						downloadFile = target;
						// 先删除原来的文件
						if (downloadFile.exists()) {
							downloadFile.delete();
						}
						downloadFile.createNewFile();

						// 把数据存入路径+文件名
						BufferedInputStream bis = new BufferedInputStream(is);
						FileOutputStream fos = null;
						BufferedOutputStream bos = null;
						boolean completed = false;
						try {
							fos = new FileOutputStream(downloadFile);
							bos = new BufferedOutputStream(fos);
							long total = 0, count = 0;
							byte buf[] = new byte[1024];
							// The loop also checks cancelled after each read, so a cancel stops at
							// the next 1 KiB chunk.
							while ((count = bis.read(buf)) != -1 && !cancelled) {
								total += count;
								bos.write(buf, 0, (int) count);
								// 计算百分比
								int precent = (int) (((double) total / length) * 100);
								// The notification is only redrawn when the percentage rises by at
								// least 5. For example, with progress 10, a value of 14 is skipped
								// and 15 triggers an update.
								if (precent - progress >= 5) {
									progress = precent;
									Message message = handler.obtainMessage(3, progress);
									handler.sendMessage(message);
								}
							}
							
							bos.flush();
							bos.close();
							fos.flush();
							fos.close();
							is.close();
							bis.close();
							completed = true;
						} finally {
							// On any exception before the streams close normally, the partial file
							// is removed. The exception then reaches the outer catch, which posts
							// message 4.
							if (!completed) {
								closeQuietly(bos);
								closeQuietly(fos);
								closeQuietly(bis);
								downloadFile.delete();
							}
						}
					}
					if (!cancelled) {
						Message message = handler.obtainMessage(2, downloadFile);
						handler.sendMessage(message);
					} else {
						downloadFile.delete();
					}
				} catch (ClientProtocolException e) {
					Message message = handler.obtainMessage(4, "下载合同文件失败");
					handler.sendMessage(message);
				} catch (IOException e) {
					Message message = handler.obtainMessage(4, "下载合同文件失败");
					handler.sendMessage(message);
				} catch (Exception e) {
					Message message = handler.obtainMessage(4, "下载合同文件失败");
					handler.sendMessage(message);
				} finally {
					// This runs on success and on failure, releasing the client's connections.
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

	/**
	 * Closes the stream while ignoring null and IOException, so cleanup never hides the exception
	 * already in flight.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			// ignore
		}
	}

	class DownloadHandler extends Handler {
		private Context context;

		public DownloadHandler(Looper looper, Context context) {
			super(looper);
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.what) {
				case 0:
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case 2:
					// Resetting progress lets a later download start its 5-point steps from zero.
					progress = 0;
					notificationManager.cancel(notificationId);
					((File) msg.obj).renameTo(new File(Environment.getExternalStorageDirectory(),
							((File) msg.obj).getName().substring(0, ((File) msg.obj).getName().length() - 4)));
					Toast.makeText(DLfileService.this, "下载完成", Toast.LENGTH_LONG).show();
					stopSelf();
					break;
				case 3:
					// Reads the shared progress field rather than msg.obj.
					remoteViews.setTextViewText(R.id.update_tvProcess, "已下载" + progress + "%");
					remoteViews.setProgressBar(R.id.update_pbDownload, 100, progress, false);
					notification.contentView = remoteViews;
					notificationManager.notify(notificationId, notification);
					break;
				case 4:
					notificationManager.cancel(notificationId);
					Toast.makeText(DLfileService.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
					stopSelf();
					break;
				default:
					break;
				}
			}
		}
	}

}
