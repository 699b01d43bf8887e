/*
 * Covers the online-business hub and the account-transfer search. The first test closes the hub's
 * notice, then clicks each labelled tile and matches it to the activity it starts. The second logs
 * the seed user in and searches two account numbers. The one with unpaid bills must lead to
 * payment, and the clear one to the transfer application. Search results arrive later, so they are
 * awaited with waitFor rather than read at once.
 */
package valvanex.com.water_industry.activity._online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.login;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.activity._online.datamodify.DataModifyListActivity;
import valvanex.com.water_industry.activity._online.prizereport.PrizeReportListActivity;
import valvanex.com.water_industry.activity._online.repaire.Online_RepairListActivity;
import valvanex.com.water_industry.activity._online.server.Online_ServiceListActivity;
import valvanex.com.water_industry.activity._online.transfer.AddTransferApplyActivity;
import valvanex.com.water_industry.activity._online.transfer.SearchTransferActivity;
import valvanex.com.water_industry.activity._online.transfer.TransferTypeActivity;
import valvanex.com.water_industry.activity._online.waterapply.WaterCustomerTypeActivity;
import valvanex.com.water_industry.activity._waterfeepay.PayPageActivity;

@RunWith(StandInTestRunner.class)
public class OnlineBusiAndTransferSearchTest {

    /**
     * Depth-first search of the view tree for the first Button whose text equals text exactly. It
     * returns null when none matches, so a renamed tile makes the caller's performClick throw a
     * NullPointerException.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        // Only ViewGroups have children to descend into; any other non-matching view ends its
        // branch.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void noticeClosesAndEachTileOpensItsLineOfBusiness() {
        OnlineBusiActivity hub = Robolectric.buildActivity(OnlineBusiActivity.class).setup().get();
        View notice = hub.findViewById(R.id.first_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        notice.performClick();
        assertEquals(View.GONE, notice.getVisibility());

        View root = hub.getWindow().getDecorView();
        // tiles and opens are parallel arrays: tile i must start opens[i], so both must keep the
        // same order and length.
        String[] tiles = {"在线报修", "在线投诉", "有奖举报", "接水申请", "用户过户", "信息变更"};
        Class<?>[] opens = {Online_RepairListActivity.class, Online_ServiceListActivity.class, PrizeReportListActivity.class,
                WaterCustomerTypeActivity.class, TransferTypeActivity.class, DataModifyListActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            button(root, tiles[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass checks only the
            // activity started by its own click.
            assertEquals(opens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void unpaidBillsBlockATransferAndAClearMeterLeadsToTheApplication() throws Exception {
        login();
        SearchTransferActivity search = Robolectric.buildActivity(SearchTransferActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.SearchEt)).setText("3300006");
        search.findViewById(R.id.searchbtn).performClick();
        final TextView result = (TextView) search.findViewById(R.id.res_tv);
        // The result text starts empty and is filled when the search answers, so any text at all
        // means the reply arrived.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result.getText().length() > 0;
            }
        });
        assertEquals("该账户中还有未缴水费，请缴清后再过户", result.getText().toString());
        // With fees owing, the transfer button gh stays hidden and jqqk leads to PayPageActivity
        // carrying the searched number as serv_code.
        assertEquals(View.GONE, search.findViewById(R.id.gh).getVisibility());
        search.findViewById(R.id.jqqk).performClick();
        Intent pay = shadowOf(search).getNextStartedActivity();
        assertEquals(PayPageActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3300006", pay.getStringExtra("serv_code"));

        ((EditText) search.findViewById(R.id.SearchEt)).setText("3300005");
        search.findViewById(R.id.searchbtn).performClick();
        // This wait looks for the can-transfer ending rather than any text, because res_tv still
        // holds the refusal for the previous account.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result.getText().toString().endsWith("可以过户");
            }
        });
        search.findViewById(R.id.gh).performClick();
        Intent apply = shadowOf(search).getNextStartedActivity();
        assertEquals(AddTransferApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("3300005", apply.getStringExtra("serv_code"));
    }
}
