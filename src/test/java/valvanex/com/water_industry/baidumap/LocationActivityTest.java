/*
 * Builds LocationActivity under the plain Robolectric runner and checks that its list has one row
 * per entry of LocationTestData.getLocationBeans. Clicking row 1 must start an ACTION_VIEW intent
 * whose geo URI begins with that branch's coordinates.
 */
package valvanex.com.water_industry.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.util.LocationTestData;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void listsTheBranchesAndOpensOneOnTheMap() {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.location_lv);
        list.measure(0, 0);
        // The ListView creates its child views only after measure and layout; the 4000-pixel
        // height makes sure row 1 exists for getChildAt.
        list.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocationTestData.getLocationBeans().size(), list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the prefix is compared, so anything after the coordinates in the URI is allowed.
        assertTrue(intent.getData().toString().startsWith("geo:30.360705,120.244744"));
    }
}
