/*
 * Runs the new-connection application once as a person and once as a unit. From the customer-type
 * menu it opens the application list and waits for its empty message. It then opens the add form,
 * checks the missing-name error, and fills and submits the form. Finally it resumes the list and
 * expects exactly the new order. The list is paused while the form is in use and resumed
 * afterwards, and the order must be showing after that resume.
 */
package valvanex.com.water_industry.activity._online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.login;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.activity._online.waterapply.AddPersonOrMultiWaterApplyActivity;
import valvanex.com.water_industry.activity._online.waterapply.PersonOrUnitWaterApplyListActivity;
import valvanex.com.water_industry.activity._online.waterapply.WaterCustomerTypeActivity;
import valvanex.com.water_industry.bean.t_order;

@RunWith(StandInTestRunner.class)
public class PersonOrUnitWaterApplyTest {

    @Test
    public void personAndUnitApplicationsEachLandInTheirOwnList() throws Exception {
        login();
        Activity menu = Robolectric.buildActivity(WaterCustomerTypeActivity.class).setup().get();
        // Each case is {type code, applicant name, ID number}. Code "1" clicks grkh and any other
        // value clicks dwkh; the code also picks which missing-name message is expected.
        String[][] cases = {{"1", "孙个人", "330102198001011234"}, {"2", "新城水务有限公司", "MA00000002"}};
        for (String[] c : cases) {
            menu.findViewById(c[0].equals("1") ? R.id.grkh : R.id.dwkh).performClick();
            // The intent the menu started is replayed into a new controller, so whatever extras
            // the menu set reach the list.
            ActivityController<PersonOrUnitWaterApplyListActivity> list =
                    Robolectric.buildActivity(PersonOrUnitWaterApplyListActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
            final TextView error = (TextView) list.get().findViewById(R.id.error_tv);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return "没有预受理记录".equals(error.getText().toString());
                }
            });

            list.get().findViewById(R.id.titlesubmit).performClick();
            Intent open = shadowOf(list.get()).getNextStartedActivity();
            // The form's intent is captured before the list is paused; the list is resumed only
            // once the order exists.
            list.pause();
            assertEquals(AddPersonOrMultiWaterApplyActivity.class.getName(), open.getComponent().getClassName());
            Activity add = Robolectric.buildActivity(AddPersonOrMultiWaterApplyActivity.class, open).setup().get();
            EditText name = (EditText) add.findViewById(R.id.new_name);
            // Submitting with an empty name must stop at the name field's error, and the message
            // differs between the person and the unit form.
            add.findViewById(R.id.insertBtn).performClick();
            assertEquals(c[0].equals("1") ? "请填写申请户名" : "请填写申请单位", name.getError().toString());
            name.setText(c[1]);
            // ids and values are parallel: each value goes into the field at the same index, with
            // the password entered twice identically.
            int[] ids = {R.id.identity_no, R.id.address, R.id.link_name, R.id.telphone, R.id.order_apply, R.id.user_pass, R.id.user_pass_again};
            String[] values = {c[2], "清泉路8号", "孙先生", "13800000003", "新建接水", "123456", "123456"};
            for (int i = 0; i < ids.length; i++) {
                ((EditText) add.findViewById(ids[i])).setText(values[i]);
            }
            add.findViewById(R.id.insertBtn).performClick();
            final TextView orderId = (TextView) add.findViewById(R.id.order_id);
            // order_id stays empty until the application is accepted, so any text there marks
            // success and gives the id to find in the list.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return orderId.getText().length() > 0;
                }
            });

            list.resume();
            final ListView lv = (ListView) list.get().findViewById(R.id.lv);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return lv.getAdapter().getCount() > 0;
                }
            });
            // Exactly one row is expected because this case's list was shown empty before the add.
            assertEquals(1, lv.getAdapter().getCount());
            t_order order = (t_order) lv.getAdapter().getItem(0);
            assertEquals(orderId.getText().toString(), order.getOrder_id());
            assertEquals(c[1], order.getNew_name());
        }
    }
}
