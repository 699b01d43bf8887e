/*
 * Covers the water application and a contact-mobile change. The first test shows that a
 * 17-character ID number and a ten-digit mobile are each refused with a field error. It then
 * attaches three photos (two ID slots and one grid cell) and submits. The history list opened with
 * ord_type 01 must show the order with all three picture fields pointing at uploaded files. The
 * second test changes the mobile using the SMS code recorded in StandInServer state, then checks
 * the first cached meter record.
 */
package valvanex.com.water_industry.activity._online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.login;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.takePhotoFromPopup;
import static valvanex.com.water_industry.activity._online.OnlineTestSupport.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.StandInServer;
import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.activity._online.datamodify.ChgPhoneActivity;
import valvanex.com.water_industry.activity._online.datamodify.DataModifyHistoryListActivity;
import valvanex.com.water_industry.activity._online.waterapply.AddMultiWaterApplyActivity;
import valvanex.com.water_industry.bean.ordBusinessMidEdit;
import valvanex.com.water_industry.util.Temp_Data;

@RunWith(StandInTestRunner.class)
public class WaterApplyAndDataChangeTest {

    private static void set(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void waterApplicationChecksIdAndMobileThenUploadsItsPhotos() throws Exception {
        login();
        AddMultiWaterApplyActivity add = Robolectric.buildActivity(AddMultiWaterApplyActivity.class).setup().get();
        // Idle after setup so posted start-up work is done before fields are set.
        shadowOf(Looper.getMainLooper()).idle();
        set(add, R.id.new_name, "孙接水");
        set(add, R.id.address, "清泉路20号");
        EditText idNo = (EditText) add.findViewById(R.id.identity_no);
        EditText mobile = (EditText) add.findViewById(R.id.mobile);

        // This value has 17 characters, one short of the 18 used next, and must put an error on
        // the ID field.
        idNo.setText("33010219800101123");
        add.findViewById(R.id.submit_btn).performClick();
        assertNotNull(idNo.getError());

        idNo.setText("33010219800101123X");
        // The ID is now accepted, so the ten-digit mobile is what must fail next.
        mobile.setText("2380000000");
        add.findViewById(R.id.submit_btn).performClick();
        assertNotNull(mobile.getError());

        mobile.setText("13800000003");
        // Each image slot opens the same camera popup. takePhotoFromPopup must follow each click
        // at once, because it answers the latest popup and the latest started activity.
        add.findViewById(R.id.img_iden1).performClick();
        takePhotoFromPopup(add);
        add.findViewById(R.id.img_iden2).performClick();
        takePhotoFromPopup(add);
        GridView grid = (GridView) add.findViewById(R.id.noScrollgridview);
        grid.performItemClick(null, 0, 0);
        takePhotoFromPopup(add);

        add.findViewById(R.id.submit_btn).performClick();
        // The wait also stops on a toast, so an error message ends it early instead of running out
        // the timeout; the next line then requires that there was none.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertNull(ShadowToast.getTextOfLatestToast());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提交成功", shadowOf(done).getTitle().toString());

        DataModifyHistoryListActivity list = Robolectric.buildActivity(DataModifyHistoryListActivity.class,
                new Intent().putExtra("ord_type", "01")).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter().getCount() > 0;
            }
        });
        ordBusinessMidEdit order = (ordBusinessMidEdit) lv.getAdapter().getItem(0);
        assertEquals("孙接水", order.getLink_name());
        assertTrue(order.getImg_iden1().contains("/upload/"));
        assertTrue(order.getImg_iden2().contains("/upload/"));
        assertTrue(order.getImg_house().contains("/upload/"));
    }

    @Test
    public void mobileChangeRefusesBadNumberThenChecksTheSmsCode() throws Exception {
        login();
        // The extras give the current phone, the account number and the type link_mobile, the
        // field checked on the cached record at the end.
        Intent start = new Intent().putExtra("phone", "13800000003").putExtra("serv_code", "3300005").putExtra("type", "link_mobile");
        ChgPhoneActivity chg = Robolectric.buildActivity(ChgPhoneActivity.class, start).setup().get();
        EditText phone = (EditText) chg.findViewById(R.id.phone);
        set(chg, R.id.checkSMS_edt, "123456");
        // 1380000000 has ten digits, so the change is refused before any SMS code matters.
        phone.setText("1380000000");
        chg.findViewById(R.id.chgphone_btn).performClick();
        assertEquals("请填写正确的手机号码", phone.getError().toString());

        phone.setText("13700000022");
        chg.findViewById(R.id.sendSMS_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "验证短信已发送".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        set(chg, R.id.checkSMS_edt, StandInServer.state().lastSmsCode("13700000022"));
        // The code typed is the one the server recorded for the new number, so this passes only if
        // sending and checking the code agree.
        chg.findViewById(R.id.chgphone_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "手机号码修改成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(chg.isFinishing());
        // Success must also update the first cached meter record in Temp_Data, not only the
        // server.
        assertEquals("13700000022", Temp_Data.mWatermeter_infoBeans.get(0).getLink_mobile());
    }
}
