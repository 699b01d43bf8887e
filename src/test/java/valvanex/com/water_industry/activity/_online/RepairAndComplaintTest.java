/*
 * Submits a repair report with a photo and a complaint, then opens each list screen and reads the
 * entry in the first row. Both tests log in through setUp and share fill for the three form
 * fields. dialogShown is the wait condition that an alert dialog has appeared, which marks a
 * finished submission. The repair test also checks that the dialog's confirm button closes the
 * form and that the listed picture address points to an uploaded JPEG.
 */
package valvanex.com.water_industry.activity._online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.login;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.waitFor;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.activity._online.repaire.Online_AddRepairActivity;
import valvanex.com.water_industry.activity._online.repaire.Online_RepairListActivity;
import valvanex.com.water_industry.activity._online.server.Online_AddServiceActivity;
import valvanex.com.water_industry.activity._online.server.Online_ServiceListActivity;
import valvanex.com.water_industry.bean.repairModelBean;

@RunWith(StandInTestRunner.class)
public class RepairAndComplaintTest {

    @Before
    public void setUp() {
        login();
    }

    /**
     * The repair and complaint screens use the same OR_ field ids, so one helper fills either.
     */
    private static void fill(android.app.Activity a, String name, String address, String describe) {
        ((EditText) a.findViewById(R.id.OR_name)).setText(name);
        ((EditText) a.findViewById(R.id.OR_address)).setText(address);
        ((EditText) a.findViewById(R.id.OR_describe)).setText(describe);
    }

    private static Callable<Boolean> dialogShown() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        };
    }

    @Test
    public void repairWithPhotoIsUploadedThenListed() throws Exception {
        final Online_AddRepairActivity add = Robolectric.buildActivity(Online_AddRepairActivity.class).setup().get();
        fill(add, "张明", "清泉路12号", "水表漏水很严重");
        GridView grid = (GridView) add.findViewById(R.id.noScrollgridview);
        // Clicking position 0 of the picture grid opens the photo popup that takePhotoFromPopup
        // then answers.
        grid.performItemClick(null, 0, 0);
        OnlineTestSupport.takePhotoFromPopup(add);
        assertEquals(2, grid.getAdapter().getCount());

        add.findViewById(R.id.submit_btn).performClick();
        waitFor(dialogShown());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提交成功", shadowOf(done).getTitle().toString());
        // The positive button must finish the form; idling runs that click's posted work before
        // isFinishing is checked.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());

        Online_RepairListActivity list = Robolectric.buildActivity(Online_RepairListActivity.class).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter().getCount() > 0;
            }
        });
        repairModelBean first = (repairModelBean) lv.getAdapter().getItem(0);
        assertEquals("水表漏水很严重", first.getDescribe());
        // The picture field must be one https address ending in /upload/P, digits and .jpg,
        // showing the photo was uploaded and its server path stored. The assertion message prints
        // the actual value on failure.
        assertTrue(first.getPicurls(), first.getPicurls().matches("https://\\S+/upload/P\\d+\\.jpg"));
    }

    @Test
    public void complaintIsListed() throws Exception {
        Online_AddServiceActivity add = Robolectric.buildActivity(Online_AddServiceActivity.class).setup().get();
        fill(add, "张明", "清泉路12号", "抄表员态度差");
        // The complaint goes without a photo, and success is judged only by an alert dialog
        // appearing.
        add.findViewById(R.id.submit_btn).performClick();
        waitFor(dialogShown());

        Online_ServiceListActivity list = Robolectric.buildActivity(Online_ServiceListActivity.class).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter().getCount() > 0;
            }
        });
        repairModelBean first = (repairModelBean) lv.getAdapter().getItem(0);
        assertNotNull(first);
        assertEquals("抄表员态度差", first.getDescribe());
    }
}
