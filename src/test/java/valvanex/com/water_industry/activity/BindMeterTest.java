/*
 * Binds a free meter from SearchActivity and checks the detail screen it opens and the cached
 * meter list in Temp_Data. It then unbinds the meter from User_Info_ListActivity and checks that
 * the server no longer lists it for the user. setUp logs in through AccountTestSupport. tearDown
 * removes the binding on the server even after a failed assertion, so later tests see the seed
 * state. bound reads only the local list, so the server is checked separately through
 * Data_request.
 */
package valvanex.com.water_industry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.activity._online.datamodify.HouseNumDetailActivity;
import valvanex.com.water_industry.activity.user.AccountTestSupport;
import valvanex.com.water_industry.activity.user.User_Info_ListActivity;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.Temp_Data;

@RunWith(StandInTestRunner.class)
public class BindMeterTest {

    /** A meter of the seed data that nobody has bound, with its holder's name. */
    private static final String FREE_METER = "3300002";
    private static final String FREE_METER_NAME = "王芳";

    @Before
    public void setUp() {
        AccountTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        // leave the stand-in as the seed has it, whatever happened above
        Data_request.removeUserServiceRelate(FREE_METER, AccountTestSupport.USER);
    }

    /**
     * A linear search of the cached meters by serv_code; it returns false when the list is empty.
     */
    private static boolean bound(String servCode) {
        for (Watermeter_infoBean bean : Temp_Data.mWatermeter_infoBeans) {
            if (servCode.equals(bean.getServ_code())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void searchBindThenUnbindAMeter() throws Exception {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.SearchEt)).setText(FREE_METER);
        search.findViewById(R.id.searchbtn).performClick();
        final ListView results = (ListView) search.findViewById(R.id.search_lv);
        // Search results arrive off the main thread, so the test waits until the list has laid out
        // a first row.
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return results.getChildCount() > 0;
            }
        });
        Button bind = (Button) results.getChildAt(0).findViewById(R.id.Bindingbtn);
        // A meter nobody has bound is expected to show the bind text on its button.
        assertEquals("绑定", bind.getText().toString());

        bind.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtInput)).setText(FREE_METER_NAME);
        // The holder's name typed into edtInput goes with the bind request, which the test
        // confirms with BUTTON_NEGATIVE. The search screen finishing is taken as the end of the
        // bind.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return search.isFinishing();
            }
        });
        assertTrue(bound(FREE_METER));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(HouseNumDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the bound meter as a Serializable under the bean extra.
        assertEquals(FREE_METER, ((Watermeter_infoBean) detail.getSerializableExtra("bean")).getServ_code());

        // the bound meters: swipe row's delete button unbinds it
        User_Info_ListActivity list = Robolectric.buildActivity(User_Info_ListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView meters = (ListView) list.findViewById(R.id.user_info_lv);
        // The row is found by a servcode text that ends with the meter code, which allows other
        // text in front of the code.
        View row = null;
        for (int i = 0; i < meters.getChildCount(); i++) {
            TextView code = (TextView) meters.getChildAt(i).findViewById(R.id.servcode);
            if (code.getText().toString().endsWith(FREE_METER)) {
                row = meters.getChildAt(i);
            }
        }
        row.findViewById(R.id.item_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll idles the main looper by 100 ms, so the unbind reply and the refresh
                // of Temp_Data run before bound is checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return !bound(FREE_METER);
            }
        });
        // The server's reply is checked, not the local list, so a removal made only on the device
        // fails here.
        assertFalse(Data_request.servMessage_ServInfoByUserid(AccountTestSupport.USER).contains(FREE_METER));
        // The list must show exactly the meters still in the cache.
        assertEquals(Temp_Data.mWatermeter_infoBeans.size(), meters.getAdapter().getCount());
    }
}
