/*
 * Exercises AidClient's synchronous and asynchronous lookups under Robolectric. getUtdid must
 * return the same value on repeated calls. getAid must be stable for one appKey and token, change
 * with the token, and return null for an empty token. getAidAsync reports through
 * AidEventListener, and the test expects code 0 with the synchronous aid for a valid token and
 * code 1 with null for an empty one.
 */
package com.velraria.aid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AidClientTest {

    @Test
    public void utdidStaysAndAidFollowsAppKeyAndToken() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String utdid = AidClient.getUtdid(app);
        assertNotNull(utdid);
        assertEquals(utdid, AidClient.getUtdid(app));

        String aid = AidClient.getAid("appKey1", "token1", app);
        assertNotNull(aid);
        assertEquals(aid, AidClient.getAid("appKey1", "token1", app));
        assertNotEquals(aid, AidClient.getAid("appKey1", "token2", app));
        assertNull(AidClient.getAid("appKey1", "", app));

        final List<String> events = new ArrayList<String>();
        AidEventListener listener = new AidEventListener() {
            @Override
            public void onAidEventChanged(int eventCode, String value) {
                events.add(eventCode + ":" + value);
            }
        };
        AidClient.getAidAsync("appKey1", "token1", app, listener);
        AidClient.getAidAsync("appKey1", "", app, listener);
        // Callbacks can reach the listener through the main looper, so each pass sleeps 10 ms and
        // idles it. There are at most 200 passes, about two seconds, and the loop stops once both
        // events are in.
        for (int i = 0; i < 200 && events.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, events.size());
        // contains is used instead of indexes, so either callback may arrive first.
        assertEquals(true, events.contains("0:" + aid));
        assertEquals(true, events.contains("1:null"));
    }
}
