/*
 * Covers four small helpers: a running-service lookup through ActivityManager, a span that
 * enlarges part of a string, a per-thread handler registry and page counting. Each test builds its
 * own input, so the tests share no state apart from whatever ThreadHandler keeps between calls.
 */
package com.ixletia.lib.util.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.ixletia.lib.util.divide.PageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SmallUtilsTest {

    @Test
    public void serviceCheckerFindsARunningServiceByClassName() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, "com.ixletia.lib.service.SmsBackupService");
        // The shadow ActivityManager reports exactly this one service, so the lookup has to match
        // the full class name; the second name isn't listed and must not be found.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));

        assertTrue(ServiceChecker.isServiceRunning(app, "com.ixletia.lib.service.SmsBackupService"));
        assertFalse(ServiceChecker.isServiceRunning(app, "com.ixletia.lib.service.Other"));
    }

    @Test
    public void spannableUtilEnlargesTheAmount() {
        // The last argument acts as a length. The span runs from index 3 to 3 + 6 = 9, which
        // covers exactly "128.50" after the two leading characters and the space, as the final
        // assertion shows.
        SpannableString s = SpannableUtil.getString("应缴 128.50 元", 3, 6);
        RelativeSizeSpan[] spans = s.getSpans(0, s.length(), RelativeSizeSpan.class);
        assertEquals(1, spans.length);
        // The enlargement factor is compared exactly, with zero tolerance.
        assertEquals(1.4f, spans[0].getSizeChange(), 0f);
        assertEquals("128.50", s.subSequence(s.getSpanStart(spans[0]), s.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void threadHandlerKeepsOneHandlerPerThread() throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        // Registers the main-looper handler for the test thread only.
        ThreadHandler.putHandler(main);
        // Seeded with main, so a null afterwards proves the other thread really ran getHandler and
        // got nothing back.
        final AtomicReference<Handler> other = new AtomicReference<Handler>(main);
        Thread t = new Thread() {
            @Override
            public void run() {
                other.set(ThreadHandler.getHandler());
            }
        };
        t.start();
        t.join();
        // The test thread still sees its own handler, while the new thread, which registered none,
        // gets null.
        assertSame(main, ThreadHandler.getHandler());
        assertNull(other.get());
    }

    @Test
    public void pageUtilCountsPartialPages() {
        // Worked example: 21 rows at 10 per page gives 3 pages (two full and one with 1 row),
        // while 20 rows gives exactly 2. Partial pages round up, and an exact multiple adds no
        // extra page.
        PageUtil page = new PageUtil(PageUtil.DEFAULT_PAGE_ROW, 1);
        assertEquals(3, page.setPageCount(21, 10));
        assertEquals(2, page.setPageCount(20, 10));
        // Redistributing resets the current page to 1 and the state to normal.
        page.reDistributeData();
        assertEquals(1, page.pageNow);
        assertEquals(PageUtil.State.normal, page.state);
    }
}
