/*
 * Copies the SMS inbox into an XML file in the app's private files directory, on a new background
 * thread, and reports progress through SmsCallback. The callback sees before(count) once the row
 * count is known, then doing(count, progress) after each message. It then gets success() or
 * fail(), and finish() last in every case, all on the worker thread. Each message becomes an sms
 * element with address, date, type and body children, in COLUMNS order.
 */
package com.ixletia.lib.engine;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;

/**
 * 短信备份：把收件箱的短信写到应用目录下的 XML 文件
 */
public class SmsEngine {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * This order sets both the query projection and the child element order. The loop reads column
     * i by index, so the two stay in step.
     */
    private static final String[] COLUMNS = {"address", "date", "type", "body"};

    public interface SmsCallback {
        void before(int count);

        void doing(int count, int progress);

        void success();

        void fail();

        void finish();
    }

    /**
     * Returns at once. Callbacks run on the new thread, so a caller that updates views must post
     * back to the UI thread.
     */
    public static void backupSms(final Context context, final SmsCallback callback, final String fileName) {
        new Thread() {
            @Override
            public void run() {
                Cursor cursor = null;
                FileOutputStream out = null;
                try {
                    // Rows are sorted newest first by date.
                    cursor = context.getContentResolver().query(SMS_INBOX, COLUMNS, null, null, "date desc");
                    if (cursor == null) {
                        // A null cursor is turned into an exception so it reaches fail() and
                        // finish() like any other error. before() is not called in that case.
                        throw new IllegalStateException("sms provider unavailable");
                    }
                    int count = cursor.getCount();
                    callback.before(count);
                    // MODE_PRIVATE replaces any existing file with this name.
                    out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                    XmlSerializer serializer = Xml.newSerializer();
                    serializer.setOutput(out, "utf-8");
                    serializer.startDocument("utf-8", true);
                    serializer.startTag(null, "smss");
                    serializer.attribute(null, "count", String.valueOf(count));
                    int progress = 0;
                    while (cursor.moveToNext()) {
                        serializer.startTag(null, "sms");
                        for (int i = 0; i < COLUMNS.length; i++) {
                            String value = cursor.getString(i);
                            serializer.startTag(null, COLUMNS[i]);
                            // A null column is written as an empty element rather than skipped, so
                            // each sms element has all four children.
                            serializer.text(value == null ? "" : value);
                            serializer.endTag(null, COLUMNS[i]);
                        }
                        serializer.endTag(null, "sms");
                        progress++;
                        // Example: with 3 messages, doing is called with (3,1), (3,2), then (3,3).
                        callback.doing(count, progress);
                    }
                    serializer.endTag(null, "smss");
                    serializer.endDocument();
                    out.flush();
                    callback.success();
                } catch (Exception e) {
                    callback.fail();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception ignored) {
                        }
                    }
                    // finish runs after success or fail, and after the cursor and stream are
                    // closed.
                    callback.finish();
                }
            }
        }.start();
    }
}
