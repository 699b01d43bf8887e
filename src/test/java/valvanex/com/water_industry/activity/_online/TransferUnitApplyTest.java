/*
 * Follows a unit transfer application from an empty list to a found order. The list opened with
 * order_type 3 first shows its empty message. The add form, built from the same intent, is filled
 * and submitted until it shows an order id. A tap on the list's failure panel reloads the list,
 * whose first row must carry that id. Opening that row leads to Pre_acceptanceActivity, where a
 * wrong password brings an error toast and the right one fills the applicant name.
 */
package valvanex.com.water_industry.activity._online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.login;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.activity._online.transfer.AddTransferUnitApplyActivity;
import valvanex.com.water_industry.activity._online.waterapply.PersonOrUnitWaterApplyListActivity;
import valvanex.com.water_industry.activity._online.waterapply.Pre_acceptanceActivity;
import valvanex.com.water_industry.bean.t_order;

@RunWith(StandInTestRunner.class)
public class TransferUnitApplyTest {

    private static void set(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void unitTransferIsListedOnRetryAndFoundByNumberAndPassword() throws Exception {
        login();
        // One intent starts both the list and the add form, so both see order_type "3".
        Intent start = new Intent().putExtra("order_type", "3");
        PersonOrUnitWaterApplyListActivity list = Robolectric.buildActivity(PersonOrUnitWaterApplyListActivity.class, start).setup().get();
        final TextView error = (TextView) list.findViewById(R.id.error_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "没有预受理记录".equals(error.getText().toString());
            }
        });

        final AddTransferUnitApplyActivity add = Robolectric.buildActivity(AddTransferUnitApplyActivity.class, start).setup().get();
        set(add, R.id.new_name, "新城餐饮有限公司");
        set(add, R.id.old_name, "杭城餐饮有限公司");
        set(add, R.id.tv_house_no, "3300003");
        set(add, R.id.identity_no, "MA00000001");
        set(add, R.id.address, "运河路99号");
        set(add, R.id.link_name, "钱经理");
        set(add, R.id.telphone, "0571-1234567");
        set(add, R.id.order_apply, "公司更名");
        set(add, R.id.user_pass, "123456");
        set(add, R.id.user_pass_again, "123456");
        add.findViewById(R.id.insertBtn).performClick();
        final TextView orderId = (TextView) add.findViewById(R.id.order_id);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return orderId.getText().length() > 0;
            }
        });

        // back on the list, a tap on the "none" panel loads it again
        list.findViewById(R.id.ll_get_data_fail).performClick();
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter().getCount() > 0;
            }
        });
        t_order order = (t_order) lv.getAdapter().getItem(0);
        assertEquals(orderId.getText().toString(), order.getOrder_id());

        // the row opens the order; its search asks the server with number and password
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        Pre_acceptanceActivity detail = Robolectric.buildActivity(Pre_acceptanceActivity.class, open).setup().get();
        set(detail, R.id.user_pass, "654321");
        detail.findViewById(R.id.search_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The password 654321 differs from the 123456 set on the order, so the lookup must
                // fail with this toast.
                return "受理编号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        set(detail, R.id.user_pass, "123456");
        ((EditText) detail.findViewById(R.id.new_name)).setText("");
        // new_name was cleared first so that text appearing in it can only come from this search's
        // reply.
        detail.findViewById(R.id.search_btn).performClick();
        final EditText newName = (EditText) detail.findViewById(R.id.new_name);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return newName.getText().length() > 0;
            }
        });
        assertTrue(newName.getText().toString().length() > 0);
        // A last idle runs any work the search still has posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
