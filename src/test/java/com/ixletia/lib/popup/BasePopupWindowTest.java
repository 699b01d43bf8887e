/*
 * Checks that the share popup, built on the popup window base class, inflates its content view
 * when shown and routes taps on its two share rows to the matching listener methods. The picked
 * list records the callbacks in click order, so the final string checks both the routing and the
 * order.
 */
package com.ixletia.lib.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.share.SharePopup;

@RunWith(RobolectricTestRunner.class)
public class BasePopupWindowTest {

    @Test
    public void popupBuildsItsViewAndRoutesClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharePopup popup = new SharePopup(activity, true);
        final List<String> picked = new ArrayList<String>();
        popup.setShareClickListener(new SharePopup.ShareClickListener() {
            @Override
            public void wechat() {
                picked.add("wechat");
            }

            @Override
            public void friend() {
                picked.add("friend");
            }
        });

        // The popup is shown against the activity's decor view, with gravity and offsets of zero,
        // before any of its content is clicked.
        popup.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // performClick calls the click listener synchronously, so no looper idling is needed
        // between the clicks and the assertion.
        content.findViewById(R.id.ll_wechat).performClick();
        content.findViewById(R.id.ll_friend).performClick();
        assertEquals("[wechat, friend]", picked.toString());
    }
}
