/*
 * Checks the prize report form's ID-number check and that an accepted report appears in the report
 * list. The first number is refused with an error on the field and no dialog. The second differs
 * only in its last character, X, and goes through. The list opened afterwards must show the
 * report's name and content in its first row.
 */
package valvanex.com.water_industry.activity._online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.login;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.waitFor;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.activity._online.prizereport.AddReportPrizeActivity;
import valvanex.com.water_industry.activity._online.prizereport.PrizeReportListActivity;
import valvanex.com.water_industry.bean.jbBean;

@RunWith(StandInTestRunner.class)
public class PrizeReportTest {

    @Test
    public void badIdNumberIsRefusedThenTheReportIsListed() throws Exception {
        login();
        AddReportPrizeActivity add = Robolectric.buildActivity(AddReportPrizeActivity.class).setup().get();
        // Idling after setup lets posted start-up work finish before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.name)).setText("赵举报");
        EditText idNo = (EditText) add.findViewById(R.id.iden_no);
        ((EditText) add.findViewById(R.id.content)).setText("有人私接水管&偷水");

        idNo.setText("110105194912310021");
        add.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(idNo.getError());
        // A null latest dialog confirms the refused submit never got as far as the dialog the
        // accepted one produces.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        idNo.setText("11010519491231002X");
        add.findViewById(R.id.submit_btn).performClick();
        // Unlike the refusal, the accepted submit is checked by polling, since its dialog appears
        // only after the request returns.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });

        PrizeReportListActivity list = Robolectric.buildActivity(PrizeReportListActivity.class).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter().getCount() > 0;
            }
        });
        jbBean first = (jbBean) lv.getAdapter().getItem(0);
        assertEquals("赵举报", first.getName());
        // The content contains an ampersand and must come back unchanged from the list, so the
        // character survives sending and reading back.
        assertEquals("有人私接水管&偷水", first.getContent());
    }
}
