/*
 * Simulates an upward drag on a refresh layout that wraps a three-item list, and counts load-more
 * callbacks. setUp attaches the layout to an activity and idles the main looper so the list is
 * laid out before any drag. The test shows that a second pull is ignored while loading is still
 * set, that setLoading(false) allows another load, and that setLoadMoreEnable(false) blocks
 * loading.
 */
package com.ixletia.lib.widget.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {
    private RefreshLayout refreshLayout;
    /**
     * Counts onLoad calls and starts at zero for each test instance.
     */
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        refreshLayout = new RefreshLayout(activity);
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"一", "二", "三"}));
        refreshLayout.addView(listView);
        activity.setContentView(refreshLayout);
        // Runs the pending layout work so the list and its rows are measured and placed before
        // touch events arrive.
        shadowOf(Looper.getMainLooper()).idle();
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loads++;
            }
        });
    }

    @Test
    public void pullingUpAtTheEndOfTheListLoadsMoreOnceUntilLoadingEnds() {
        pullUp();
        assertEquals(1, loads);

        pullUp();
        assertEquals("still loading", 1, loads);

        // Loading is not cleared on its own; the caller has to reset it before the next pull can
        // load.
        refreshLayout.setLoading(false);
        pullUp();
        assertEquals(2, loads);

        refreshLayout.setLoading(false);
        refreshLayout.setLoadMoreEnable(false);
        pullUp();
        assertEquals("no more pages", 2, loads);
    }

    /**
     * Sends a down at y=300, a move to 200 and an up at 100, all sharing one down time: a single
     * 200-pixel upward drag.
     */
    private void pullUp() {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
