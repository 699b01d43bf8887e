package com.allelin.hzbankpaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.dalrelia.smk.DalreLiaEdit;
import standin.PayGateway;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.util.SMKUtil.SMKPayUtil;

/**
 * The quick-pay SDK on the stand-in gateway: SMKPayUtil.pay through the order screen to the
 * payment and its "result-data" broadcast; abandoning; logging in to the pay account.
 */
@RunWith(StandInTestRunner.class)
public class QuickPayTest {
    private final List<String> results = new ArrayList<String>();
    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            results.add(intent.getStringExtra("returnCode"));
        }
    };

    @Before
    public void setUp() {
        PayGateway.State.reset();
        RuntimeEnvironment.getApplication().registerReceiver(resultReceiver,
                new IntentFilter("result-data"), Context.RECEIVER_EXPORTED);
    }

    @After
    public void tearDown() {
        PayGateway.State.paid = false;
    }

    @Test
    public void declinedPaymentBroadcasts22() throws Exception {
        HZPay1Activity order = openOrderScreen();
        assertEquals("12.50元", text(order, "money_tv"));
        assertEquals("杭州水务缴费", text(order, "merchant_tv"));

        confirmWithSmsCode(order);
        Dialog declined = waitForDialogWith("支付未成功");
        declined.findViewById(id("confirm")).performClick();
        idle();

        assertEquals("[22]", results.toString());
        assertTrue(order.isFinishing());
    }

    @Test
    public void paidPaymentBroadcasts00() throws Exception {
        PayGateway.State.paid = true;
        HZPay1Activity order = openOrderScreen();

        confirmWithSmsCode(order);
        Intent next = waitForStart(order);
        assertEquals(HZPay2Activity.class.getName(), next.getComponent().getClassName());
        HZPay2Activity done = Robolectric.buildActivity(HZPay2Activity.class, next).setup().get();
        assertEquals("中国工商银行（5678）", text(done, "type_tv"));
        done.findViewById(id("finish_btn")).performClick();
        idle();

        assertEquals("[00]", results.toString());
        assertTrue(order.isFinishing());
        assertTrue(done.isFinishing());
    }

    @Test
    public void abandonAsksAndOnlyConfirmSends99() throws Exception {
        HZPay1Activity order = openOrderScreen();

        order.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForDialogWith("您确定放弃支付？").findViewById(id("cancel")).performClick();
        idle();
        assertTrue(results.isEmpty());
        assertFalse(order.isFinishing());

        order.findViewById(id("back_tv")).performClick();
        waitForDialogWith("您确定放弃支付？").findViewById(id("confirm")).performClick();
        idle();
        assertEquals("[99]", results.toString());
        assertTrue(order.isFinishing());
    }

    @Test
    public void loginChecksThePasswordThenOpensTheOrderScreen() throws Exception {
        openOrderScreen();
        HZLoginActivity login = Robolectric.buildActivity(HZLoginActivity.class).setup().get();
        EditText user = (EditText) login.findViewById(id("usernb_et"));
        DalreLiaEdit pass = (DalreLiaEdit) login.findViewById(id("pass_et"));
        user.setText("hzuser01");
        type(pass, "a", "b", "changenumber", "1", "2", "3", "4");
        // the account's password as registered: the cipher text of "ab1234"
        PayGateway.State.find("hzuser01").loginPwd = pass.getOutput1();

        pass.clear();
        type(pass, "changeletter", "a", "b", "changenumber", "1", "2", "3", "5");
        login.findViewById(id("login_btn")).performClick();
        assertNotNull(waitForDialogWith("用户名或密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());

        pass.clear();
        type(pass, "changeletter", "a", "b", "changenumber", "1", "2", "3", "4");
        login.findViewById(id("login_btn")).performClick();
        Intent next = waitForStart(login);
        assertEquals(HZPay1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("P000001", PayConfig.getInstance().getPsnId());
        assertEquals(2, PayConfig.getInstance().getBankCards().size());
    }

    /** SMKPayUtil.pay as the app calls it, then the order screen PayPage opens. */
    private HZPay1Activity openOrderScreen() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SMKPayUtil.pay(caller, SMKPayUtil.generateOrderNo(), SMKPayUtil.generateTraceNo(),
                "20261218", "093000", "12.50", "SIGN");
        Intent intent = waitForStart(caller);
        assertEquals(HZPay1Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HZPay1Activity.class, intent).setup().get();
    }

    /** Pay with the signed card: the gateway sends a code to its mobile, typed into the SMS dialog. */
    private void confirmWithSmsCode(HZPay1Activity order) throws Exception {
        order.findViewById(id("pay_btn")).performClick();
        Dialog sms = waitForDialogWith("请输入138****5678收到的短信验证码");
        String code = PayGateway.State.smsCodes.get("13800005678");
        ((EditText) sms.findViewById(id("verify_et"))).setText(code);
    }

    private static void type(DalreLiaEdit edit, String... keys) {
        edit.requestFocus();
        idle();
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String key : keys) {
            keyboard.findViewWithTag(key).performClick();
            idle();
        }
    }

    private static Intent waitForStart(Activity from) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        fail("no activity started");
        return null;
    }

    /** The showing dialog whose "content" or "content_tv" text is text. */
    private static Dialog waitForDialogWith(String text) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && (text.equals(textOf(d, "content")) || text.equals(textOf(d, "content_tv")))) {
                    return d;
                }
            }
            Thread.sleep(20);
        }
        List<String> shown = new ArrayList<String>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown.add(d.isShowing() + ":" + textOf(d, "content") + "/" + textOf(d, "content_tv"));
        }
        fail("no dialog showing " + text + ", shown: " + shown);
        return null;
    }

    private static String textOf(Dialog d, String name) {
        View v = d.findViewById(id(name));
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(id(name))).getText().toString();
    }

    private static int id(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
