/*
 * Checks that TraceUploader.exe moves a trace out of TraceState.traces and into the umengtrace
 * file in the app's files directory, and writes it only once. The test seeds the queue with a
 * five-element trace and a three-element one, then runs exe twice. awaitUpload follows each run,
 * so the second run starts only after the first has finished on the uploader's handler thread. The
 * test then expects only the short trace left in the queue, and the file holding the long trace
 * followed by an empty array.
 */
package com.umeng.socialize.e;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.umeng.socialize.utils.c;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TraceUploaderTest {

    @Test
    public void writtenTracesLeaveTheQueueAndAreWrittenOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        c.setContext(app);
        long now = System.currentTimeMillis();
        // The first array has a fifth entry (now + 5) after its status, but the second stops after
        // its third entry. The assertions expect only the first to be written and removed.
        JSONArray finished = new JSONArray().put("share").put(now).put("wx").put("ok").put(now + 5);
        JSONArray running = new JSONArray().put("share").put(now).put("qq");
        TraceState.traces = new JSONArray().put(finished).put(running);

        TraceUploader.get().exe();
        awaitUpload();
        // The second run finds nothing more to write, so the expected file is "[" + finished + "]"
        // followed by "[]", not a second copy of the trace.
        TraceUploader.get().exe();
        awaitUpload();

        assertEquals(1, TraceState.traces.length());
        assertEquals("qq", TraceState.traces.getJSONArray(0).getString(2));
        String file = new String(Files.readAllBytes(new File(app.getFilesDir(), "umengtrace").toPath()),
                StandardCharsets.UTF_8);
        assertEquals("[" + finished + "][]", file);
    }

    /**
     * Blocks until the uploader's handler thread has run everything queued before this call,
     * because a Runnable posted to the same Looper runs after earlier messages. The lock is taken
     * before posting, so notifyAll cannot fire before wait starts. wait(5000) gives up after five
     * seconds, and the assertions then fail instead of hanging.
     */
    private static void awaitUpload() throws InterruptedException {
        final Object done = new Object();
        synchronized (done) {
            new android.os.Handler(TraceUploader.gethandler().getLooper()).post(new Runnable() {
                @Override
                public void run() {
                    synchronized (done) {
                        done.notifyAll();
                    }
                }
            });
            done.wait(5000);
        }
    }
}
