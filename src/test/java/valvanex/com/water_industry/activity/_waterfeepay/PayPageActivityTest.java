/*
 * Drives PayPageActivity under Robolectric from a list of unpaid bills to the screen each payment
 * channel starts. It then walks through the screens that intent opens and checks what the page and
 * InvoiceDao hold afterwards. Each test builds the page with open, which waits until the channel
 * RadioGroup has four buttons. payWith picks a channel by its tag, clicks btn_pay and polls for
 * the next started activity. The helpers poll by idling the main looper and sleeping 20 ms, up to
 * 500 rounds (about ten seconds), so that replies posted back from other threads have time to
 * arrive. PayGateway.State is static and shared across tests: one test sets paid to true, and
 * tearDown clears it.
 */
package valvanex.com.water_industry.activity._waterfeepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allelin.hzbankpaysdk.HZLoginActivity;
import com.allelin.hzbankpaysdk.HZPay1Activity;
import com.allelin.hzbankpaysdk.HZPay2Activity;
import com.allelin.hzbankpaysdk.HZPay3Activity;
import com.bravero.hzbankpaysdk.activity.BraveroPayActivity;
import com.bravero.hzbankpaysdk.config.PayConfig;
import com.bravero.hzbankpaysdk.config.SharedState;
import com.bravero.hzbankpaysdk.net.EncodeUtil;
import com.bravero.hzbankpaysdk.net.HttpUtil;

import cn.dalrelia.smk.DalreLiaEdit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;

import standin.PayGateway;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.database.dao.InvoiceDao;
import valvanex.com.water_industry.database.helper.PaybillDbHelper;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.Icbc.IcbcActivity;
import valvanex.com.water_industry.util.Icbc.bean.PayBean;
import valvanex.com.water_industry.util.parseJson;

/**
 * The pay page on the stand-ins: a bill paid through 0021 (gateway set paid here) is recorded; a declined
 * 0003 payment is not; the duplicate guard; the ICBC and Alipay channels from the pay button.
 */
@RunWith(StandInTestRunner.class)
public class PayPageActivityTest {

    @After
    public void tearDown() {
        // Only the paid flag is cleared here; without this, a later test in the class would start
        // with paid still true.
        PayGateway.State.paid = false;
    }

    @Test
    public void paidCitizenCardPaymentIsRecordedAndLeavesTheUnpaidList() throws Exception {
        // reset runs before paid is set, so the true value is not wiped by the reset.
        PayGateway.State.reset();
        PayGateway.State.paid = true;
        ArrayList<usagetInfoBean> bills = unpaid("3300004");
        // Serv code 3300004 must have exactly one unpaid bill, because the test reads bill 0 and
        // later expects the list to be empty.
        assertEquals(1, bills.size());
        PayPageActivity page = open(bills, "3300004");
        // The total is fee_amount plus late_fee, added as BigDecimal, so "12.5" and "0.30" give
        // "合计：12.80元", with the scale of the more precise operand rather than double rounding.
        assertEquals("合计：" + new BigDecimal(bills.get(0).getFee_amount()).add(new BigDecimal(bills.get(0).getLate_fee())) + "元",
                text(page, "tv_pay_sum"));
        GridView tiles = (GridView) page.findViewById(id("gv_pay_bills"));
        // The tile shows fee_amount alone, without late_fee; getView with a null convertView
        // builds the tile fresh from the adapter.
        assertEquals("缴费金额:" + bills.get(0).getFee_amount() + "元",
                ((TextView) tiles.getAdapter().getView(0, null, tiles).findViewById(id("pay_total"))).getText().toString());

        Intent sdk = payWith(page, "0021");
        // The returned intent is only what the page asked to start; it is then passed to
        // buildActivity so the SDK screen actually runs.
        assertEquals(HZLoginActivity.class.getName(), sdk.getComponent().getClassName());
        HZLoginActivity login = Robolectric.buildActivity(HZLoginActivity.class, sdk).setup().get();
        ((EditText) login.findViewById(id("usernb_et"))).setText("hzuser01");
        // The strings are view tags of keyboard keys, not typed text; type throws a
        // NullPointerException if a tag such as changenumber is not in the popup's content view
        // when it is clicked.
        type((DalreLiaEdit) login.findViewById(id("pass_et")), "h", "z", "changenumber", "1", "2", "3", "4", "5", "6");
        login.findViewById(id("login_btn")).performClick();
        // Robolectric records started intents but does not launch them, so the chain
        // HZLoginActivity, HZPay1Activity, HZPay3Activity, HZPay2Activity is rebuilt by hand from
        // each screen's next intent.
        HZPay1Activity order = Robolectric.buildActivity(HZPay1Activity.class, waitForStart(login)).setup().get();
        order.findViewById(id("pay_btn")).performClick();
        // the bill is more than the balance and the citizen card hold: the bank card, with SMS code and pay password
        HZPay3Activity check = Robolectric.buildActivity(HZPay3Activity.class, waitForStart(order)).setup().get();
        ((EditText) check.findViewById(id("code_et"))).setText(PayGateway.State.smsCodes.get("13800001234"));
        type((DalreLiaEdit) check.findViewById(id("pass_et")), "h", "z", "changenumber", "1", "2", "3", "4");
        check.findViewById(id("pay_btn")).performClick();
        Intent next = waitForStart(check);
        HZPay2Activity done = Robolectric.buildActivity(HZPay2Activity.class, next).setup().get();
        done.findViewById(id("finish_btn")).performClick();

        // The page finishes only once the payment result reaches it after finish_btn, so the test
        // polls rather than checking at once.
        waitUntilFinishing(page);
        assertEquals("缴费成功", ShadowToast.getTextOfLatestToast());
        // The unpaid list is fetched again through Data_request, so an empty result reflects the
        // paid state and not the page's own list.
        assertTrue(unpaid("3300004").isEmpty());
        // INV4001 is the invoice the payment is recorded under, and its paytype must be the
        // channel code used.
        assertEquals("0021", new InvoiceDao(new PaybillDbHelper(page)).isExist("INV4001").paytype);
    }

    @Test
    public void declinedBankPaymentIsNotRecorded() throws Exception {
        ArrayList<usagetInfoBean> bills = unpaid("3300001");
        PayPageActivity page = open(bills, "3300001");

        Intent sdk = payWith(page, "0003");
        assertEquals(BraveroPayActivity.class.getName(), sdk.getComponent().getClassName());
        // Channel 0003 must pass the page's own package name in the package extra of the
        // BraveroPayActivity intent.
        assertEquals(page.getPackageName(), sdk.getStringExtra("package"));
        BraveroPayActivity bank = Robolectric.buildActivity(BraveroPayActivity.class, sdk).setup().get();
        // Polls until the bank screen's WebView has loaded pay.html; the assertion after the loop
        // turns a timeout into a failure that shows the last URL.
        for (int i = 0; i < 500 && !(PayConfig.baseUrl + "pay.html").equals(shadowOf(bank.webView).getLastLoadedUrl()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(PayConfig.baseUrl + "pay.html", shadowOf(bank.webView).getLastLoadedUrl());

        // what the bank's page does on "确认支付": the password through getEncryption, posted to pay.do
        String orderNo = new JSONObject(sdk.getStringExtra("json")).getString("orderNo");
        // This loop sleeps without idling the looper, so payStatus must be set by work that does
        // not need the main thread; its value becomes the pwdkey of the posted data.
        for (int i = 0; i < 500 && SharedState.payStatus == null; i++) {
            Thread.sleep(20);
        }
        String data = new JSONObject().put("orderNo", orderNo).put("pwdkey", SharedState.payStatus)
                .put("password", "123456").toString();
        // The JSON is encoded from its UTF-8 bytes by EncodeUtil before postClint1 sends it, and
        // the raw reply is passed straight to backToMerch.
        String reply = HttpUtil.postClint1(PayConfig.baseUrl + "pay.do", EncodeUtil.encode(data.getBytes("UTF-8")));
        bank.backToMerch(reply);
        // Idling runs the toast and finish that backToMerch queued, so the assertions below see
        // them.
        idle();

        assertTrue(bank.isFinishing());
        assertEquals("支付失败支付未成功", ShadowToast.getTextOfLatestToast());
        // A declined payment must leave the page open, every bill still unpaid, and no invoice row
        // for the first bill.
        assertFalse(page.isFinishing());
        assertEquals(bills.size(), unpaid("3300001").size());
        assertNull(new InvoiceDao(new PaybillDbHelper(page)).isExist(bills.get(0).getInvoice_id()));
    }

    @Test
    public void guardRefusesPayingTheSameBillsAgain() throws Exception {
        ArrayList<usagetInfoBean> bills = unpaid("3300001");
        InvoiceDao dao = new InvoiceDao(new PaybillDbHelper(RuntimeEnvironment.getApplication()));
        // Bill 1 is recorded as paid through 0021 before the page opens; paying with that bill in
        // the list must then be refused with the repeat-payment toast.
        dao.insert(bills.get(1).getInvoice_id(), "0021");
        PayPageActivity page = open(bills, "3300001");
        check(page, "0021");
        page.findViewById(id("btn_pay")).performClick();
        assertEquals("您已成功支付此账单，无需重复提交！", ShadowToast.getTextOfLatestToast());
        // A null here shows that the guard stopped the click before any channel intent was
        // started.
        assertNull(shadowOf(page).getNextStartedActivity());

        // an ICBC payment just made: wait five minutes
        bills.remove(1);
        // With bill 1 removed and bill 0 now recorded under 0004, the second click is expected to
        // hit the waiting rule instead of the already-paid rule.
        dao.insert(bills.get(0).getInvoice_id(), "0004");
        page.findViewById(id("btn_pay")).performClick();
        assertEquals("请等待4分钟后再支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void alipayAnswersUnpaidAndIcbcReturnsFromTheSignedForm() throws Exception {
        PayPageActivity page = open(unpaid("3300001"), "3300001");
        check(page, "0023");
        page.findViewById(id("btn_pay")).performClick();
        // String.valueOf turns a missing toast into "null", so startsWith cannot throw while the
        // 0023 reply is still pending.
        for (int i = 0; i < 500 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("支付失败支付未成功", ShadowToast.getTextOfLatestToast());
        // The declined 0023 reply must leave the page open, so the same page can go on to the 0004
        // payment below.
        assertFalse(page.isFinishing());

        Intent icbc = payWith(page, "0004");
        assertEquals(IcbcActivity.class.getName(), icbc.getComponent().getClassName());
        PayBean bean = (PayBean) icbc.getSerializableExtra("pay");
        assertFalse(bean.tranData.isEmpty());
        // Both tranData and merSignMsg must already be non-empty in the PayBean when IcbcActivity
        // is started.
        assertFalse(bean.merSignMsg.isEmpty());
        IcbcActivity bankPage = Robolectric.buildActivity(IcbcActivity.class, icbc).setup().get();
        // Only the last loaded URL is compared, which is a local asset page; the form content
        // itself is not checked.
        assertEquals("file:///android_asset/autosubmit_icbc.html",
                shadowOf((WebView) bankPage.findViewById(id("webview"))).getLastLoadedUrl());
        // back asks first and leaves the bank page open
        bankPage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back is sent as a down and up pair; the activity must stay open and show an AlertDialog
        // instead of finishing.
        bankPage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(bankPage.isFinishing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The positive button must close the question without finishing IcbcActivity, because
        // submit is clicked on it right after.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bankPage.findViewById(id("submit")).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(IcbcActivity.RESULT_ICBC_CODE, shadowOf(bankPage).getResultCode());
        // Robolectric does not pass results between activities, so the bank page's result code and
        // intent are handed to the page by hand, together with the intent that was started.
        shadowOf(page).receiveResult(icbc, IcbcActivity.RESULT_ICBC_CODE, shadowOf(bankPage).getResultIntent());
        assertTrue(page.isFinishing());
        // Once that result arrives, INV1003 must be stored with paytype 0004.
        assertEquals("0004", new InvoiceDao(new PaybillDbHelper(page)).isExist("INV1003").paytype);
    }

    private static ArrayList<usagetInfoBean> unpaid(String servCode) {
        // Copies the bills parsed from the same Data_request reply the app reads into a new
        // ArrayList, which the tests pass as the beans extra and may change.
        return new ArrayList<usagetInfoBean>(parseJson.parse_usagetInfosBean(Data_request.getUnPaymentUsage(servCode)).getUsagetInfo());
    }

    /** The pay page as paymentInfoFragment opens it, once the channel list is in. */
    private static PayPageActivity open(ArrayList<usagetInfoBean> bills, String servCode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPageActivity.class)
                .putExtra("beans", bills).putExtra("serv_code", servCode);
        PayPageActivity page = Robolectric.buildActivity(PayPageActivity.class, intent).setup().get();
        RadioGroup channels = (RadioGroup) page.findViewById(id("rg_pay_channel"));
        // The channel buttons appear only after the channel list arrives, so open waits for four
        // children and fails if fewer are there within about ten seconds.
        for (int i = 0; i < 500 && channels.getChildCount() < 4; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(4, channels.getChildCount());
        return page;
    }

    private static void check(PayPageActivity page, String channel) {
        RadioGroup channels = (RadioGroup) page.findViewById(id("rg_pay_channel"));
        // Channel buttons are found by a tag equal to their channel code, not by a fixed id.
        View button = channels.findViewWithTag(channel);
        assertNotNull(button);
        channels.check(button.getId());
    }

    private static Intent payWith(PayPageActivity page, String channel) throws Exception {
        check(page, channel);
        page.findViewById(id("btn_pay")).performClick();
        return waitForStart(page);
    }

    private static Intent waitForStart(Activity from) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            // getNextStartedActivity removes the intent it returns, so each started intent is
            // handed back only once.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        // fail throws, so the null return after it is never reached.
        fail("no activity started");
        return null;
    }

    private static void waitUntilFinishing(Activity a) throws Exception {
        for (int i = 0; i < 500 && !a.isFinishing(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(a.isFinishing());
    }

    private static Dialog waitForDialogWith(String text) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                for (String name : new String[] {"content", "content_tv"}) {
                    View v = d.findViewById(id(name));
                    if (d.isShowing() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                        return d;
                    }
                }
            }
            Thread.sleep(20);
        }
        fail("no dialog showing " + text + ", toast: " + ShadowToast.getTextOfLatestToast());
        return null;
    }

    /** Types keys (the secure keyboard's key tags) into a secure-keyboard field. */
    private static void type(DalreLiaEdit edit, String... keys) {
        edit.clearFocus();
        // Clearing and then requesting focus makes the field gain focus anew; the keyboard is then
        // taken as the latest popup window, so that focus change must be what shows it.
        edit.requestFocus();
        idle();
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String key : keys) {
            keyboard.findViewWithTag(key).performClick();
            idle();
        }
    }

    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(id(name))).getText().toString();
    }

    private static int id(String name) {
        Context app = RuntimeEnvironment.getApplication();
        // Looks ids up by name at run time so the tests can reach views in the SDK layouts as
        // well; getIdentifier returns 0 for a name that is not found.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; results from background work show up only
        // after they are posted there and this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
