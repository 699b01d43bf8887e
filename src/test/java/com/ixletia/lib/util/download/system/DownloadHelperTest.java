/*
 * Checks that the download helper replaces an earlier request and opens a finished download for
 * install. After two down calls in a row, only the second request is left in the shadow
 * DownloadManager. Marking that request successful and broadcasting DOWNLOAD_COMPLETE with its id
 * must start a VIEW intent with the APK MIME type.
 */
package com.ixletia.lib.util.download.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    @Test
    public void aFinishedDownloadOfTheLatestRequestIsOpenedForInstall() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadHelper helper = new DownloadHelper(app);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

        long first = helper.down("https://example.invalid/app-1.apk", "更新", "新版本", "app.apk");
        long second = helper.down("https://example.invalid/app-2.apk", "更新", "新版本", "app.apk");
        assertNull("the earlier download is cancelled", shadowOf(dm).getRequest(first));

        shadowOf(shadowOf(dm).getRequest(second)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the id of the latest request; the helper's receiver runs only once
        // the main looper is idled below.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, second));
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
