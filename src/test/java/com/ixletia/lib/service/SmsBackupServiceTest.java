/*
 * Runs the SMS backup service against a fake inbox provider and checks the XML file it writes, the
 * notification it posts and that it stops itself. The Inbox provider is registered under the "sms"
 * authority and returns two rows, so the file must report a count of 2. The test creates the
 * service, then polls with sleeps and main-looper idling until the service calls stopSelf, so the
 * work can finish on another thread and post back.
 */
package com.ixletia.lib.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SmsBackupServiceTest {

    /** the phone's SMS inbox: two messages */
    public static class Inbox extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query the same way, whatever the URI or selection. MatrixCursor matches
         * values to the caller's projection by position and rejects rows of a different length, so
         * the service's projection must have four columns, with the address first and the body
         * fourth for the assertions below to hold.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"10086", "1500000000000", "1", "您的话费余额为10元"});
            // The angle brackets in this body must come out escaped as &lt; and &gt; in the XML,
            // as checked below.
            cursor.addRow(new Object[]{"95588", "1500000001000", "1", "验证码 1234 <勿告诉他人>"});
            return cursor;
        }

        /**
         * This method and the ones below it are no-ops, because the backup only reads from the
         * provider.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void backsTheInboxUpToXmlWithProgressNotificationThenStops() throws Exception {
        // Registers the provider under the authority "sms", so content URIs with that authority
        // resolve to Inbox.
        Robolectric.buildContentProvider(Inbox.class).create("sms");
        Context app = RuntimeEnvironment.getApplication();
        // Path of the file the service is expected to write in the app's files directory.
        File file = new File(app.getFilesDir(), "smsBackup.xml");

        ServiceController<SmsBackupService> controller = Robolectric.buildService(SmsBackupService.class).create();
        // Up to 200 rounds of 20 ms, about four seconds; the loop ends as soon as the service has
        // stopped itself.
        for (int i = 0; i < 200 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<smss count=\"2\">"));
        assertTrue(xml, xml.contains("<address>10086</address>") && xml.contains("您的话费余额为10元"));
        assertTrue(xml, xml.contains("验证码 1234 &lt;勿告诉他人&gt;"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the first notification the shadow NotificationManager lists; its title must
        // be the success text.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("保存成功", shadowOf(notification).getContentTitle().toString());
    }
}
