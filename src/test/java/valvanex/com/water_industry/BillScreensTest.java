/*
 * Drives the bill list and the fee-account screens against the server that StandInTestRunner
 * starts, for user U1002 with two meters. loadMeters fills the static
 * Temp_Data.mWatermeter_infoBeans list from the server's reply and checks its order, because both
 * tests pick meters by index 0 and 1. Screens load their data off the main thread, so each check
 * first waits through waitUntil, imported from InfoScreensTest. The tests cover the full bill list
 * and the unpaid-only list, then switching meters, the arrears sum, and entering a recharge amount
 * on PayPageActivity.
 */
package valvanex.com.water_industry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvanex.com.water_industry.InfoScreensTest.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valvanex.com.water_industry.activity._userbill.UserBillActivity;
import valvanex.com.water_industry.activity._waterfeepay.PayPageActivity;
import valvanex.com.water_industry.activity._waterfeepay.WaterFeePayActivity;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.parseJson;
import valvanex.com.water_industry.util.storage.UserStorage;

/**
 * Bills and the fee account of the stand-in's user U1002 (meters 3300003: all paid, 3300004: one unpaid bill).
 */
@RunWith(StandInTestRunner.class)
public class BillScreensTest {

    @Before
    public void loadMeters() {
        // as the log-in and the home page leave it
        UserStorage.setPhoneNum(RuntimeEnvironment.getApplication(), "13800000002");
        // Temp_Data is static and outlives a single test, so the list is cleared first. Without
        // this, earlier meters would sit in front and indexes 0 and 1 would point elsewhere.
        Temp_Data.mWatermeter_infoBeans.clear();
        Temp_Data.mWatermeter_infoBeans.addAll(parseJson.parse_servinfosBean(
                Data_request.servMessage_ServInfoByUserid("U1002")).getServInfos());
        // Index 0 must be the fully paid meter and index 1 the one with an unpaid bill; the tests
        // below rely on this order.
        assertEquals("3300003", Temp_Data.mWatermeter_infoBeans.get(0).getServ_code());
        assertEquals("3300004", Temp_Data.mWatermeter_infoBeans.get(1).getServ_code());
    }

    @Test
    public void billsOfTheWindowAndOnlyUnpaidOnes() throws Exception {
        UserBillActivity bills = Robolectric.buildActivity(UserBillActivity.class).setup().get();
        final ListView list = (ListView) bills.findViewById(R.id.paymentInfoLv);
        // The bill load runs off the main thread, so the test waits for the list to get its
        // adapter instead of sleeping a fixed time.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(2, list.getAdapter().getCount());
        // Both bills of the paid meter are settled, so the arrears banner jqqf is expected hidden.
        assertEquals(View.GONE, bills.findViewById(R.id.jqqf).getVisibility());
        // Advancing the main looper by 100 ms runs pending layout and posted work, so the list has
        // child rows before row 0 is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(0).findViewById(R.id.appInfo).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("本期抄表日期:2026-09-30", ((TextView) detail.findViewById(R.id.collection_dt)).getText().toString());
        // paid in the app by this phone: its invoice opens
        detail.findViewById(R.id.invoice_show_btn).performClick();
        // The invoice opens a second dialog, so getLatestDialog is called again to reach its
        // payment date.
        assertEquals("2026-10-08 15:00:00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.invoice_payment_date)).getText().toString());

        // The unpay extra asks for the unpaid list. The first meter selected is the paid one, so
        // the nounpay text is expected instead of rows.
        Intent unpay = new Intent().putExtra("unpay", true);
        UserBillActivity unpaid = Robolectric.buildActivity(UserBillActivity.class, unpay).setup().get();
        final ListView unpaidList = (ListView) unpaid.findViewById(R.id.paymentInfoLv);
        final TextView none = (TextView) unpaid.findViewById(R.id.nounpay);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return none.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("无欠费记录", none.getText().toString());

        ((Spinner) unpaid.findViewById(R.id.tv_house_no)).setSelection(1);
        // Selecting spinner position 1 switches to meter 3300004. Its single unpaid bill should
        // fill the list with one row and show the jqqf banner.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return unpaidList.getAdapter() != null && unpaidList.getAdapter().getCount() == 1;
            }
        });
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.jqqf).getVisibility());
        String owed = Temp_Data.mWatermeter_infoBeans.get(1).getUnpay_amount();
        assertTrue(Float.parseFloat(owed) > 0);
    }

    @Test
    public void feeAccountSwitchesMeterAndRecharges() throws Exception {
        WaterFeePayActivity activity = Robolectric.buildActivity(WaterFeePayActivity.class).setup().get();
        final ListView records = (ListView) activity.findViewById(R.id.account_list);
        final TextView balance = (TextView) activity.findViewById(R.id.balance);
        // The records list has an adapter right after setup; the wait is for its one record of the
        // first meter to arrive.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return records.getAdapter().getCount() == 1;
            }
        });
        assertEquals("100.00元", balance.getText().toString());

        activity.findViewById(R.id.serv_choose).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView meters = (ListView) choose.findViewById(R.id.serv_code_lv);
        // Passing a null view with position 1 fires the item click listener for meter 3300004
        // without needing a laid-out row.
        meters.performItemClick(null, 1, 1);
        assertTrue(((TextView) activity.findViewById(R.id.tv_house_no)).getText().toString().contains("户号：3300004"));
        // arrears: the unpaid bill's fee and late fee, each once
        usagetInfoBean bill = parseJson.parse_usagetInfosBean(Data_request.getUnPaymentUsage("3300004")).getUsagetInfo().get(0);
        assertEquals(new BigDecimal(bill.getFee_amount()).add(new BigDecimal(bill.getLate_fee())) + "元",
                ((TextView) activity.findViewById(R.id.qianfei)).getText().toString());
        // Waits for the second meter's account records before its balance is read.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return records.getAdapter().getCount() == 1;
            }
        });
        assertEquals("12.50元", balance.getText().toString());

        // 护照 passes the identity check
        activity.findViewById(R.id.chongzhi).performClick();
        // The pay intent must target PayPageActivity with type 2 and carry the newly chosen
        // meter's code, not the first meter's.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayPageActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("type", 0));
        assertEquals("3300004", pay.getStringExtra("serv_code"));

        // the pay page asks for the amount: a lone point is refused, a number is taken
        PayPageActivity page = Robolectric.buildActivity(PayPageActivity.class, pay).setup().get();
        // The amount dialog is already open after setup, so it is the latest dialog.
        Dialog amounts = ShadowDialog.getLatestDialog();
        ((CheckBox) amounts.findViewById(R.id.yuanqita)).setChecked(true);
        EditText other = (EditText) amounts.findViewById(R.id.yuanjine);
        other.setText(".");
        amounts.findViewById(R.id.recharge).performClick();
        // A lone "." is not accepted as an amount; the page answers with a toast and leaves the
        // amount unset.
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());
        other.setText("30");
        amounts.findViewById(R.id.recharge).performClick();
        // The accepted 30 is shown with two decimals as 30.00元.
        assertEquals("30.00元", ((TextView) page.findViewById(R.id.tv_pay_amount)).getText().toString());
    }
}
