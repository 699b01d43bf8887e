package com.allelin.hzbankpaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.dalrelia.smk.DalreLiaEdit;
import standin.PayGateway;
import valvanex.com.water_industry.util.SMKUtil.SMKPayUtil;

/** Driving the SDK's screens in tests: views by name, the secure keyboard, waiting for replies. */
final class PayScreens {
    /** The seed account hzuser01's log-in password "hz123456" and pay password "hz1234" as keys. */
    static final String[] LOGIN_PASSWORD = {"h", "z", "changenumber", "1", "2", "3", "4", "5", "6"};
    static final String[] PAY_PASSWORD = {"h", "z", "changenumber", "1", "2", "3", "4"};

    private PayScreens() {
    }

    /** SMKPayUtil.pay as the app calls it, naming no user: the pay-account log-in it opens. */
    static HZLoginActivity payFromApp() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SMKPayUtil.pay(caller, SMKPayUtil.generateOrderNo(), SMKPayUtil.generateTraceNo(),
                "20261218", "093000", "12.50", "SIGN");
        return next(caller, HZLoginActivity.class);
    }

    /** Logs in on the log-in screen: the order screen it opens. */
    static HZPay1Activity logIn(HZLoginActivity login, String user, String... password) throws Exception {
        setText(login, "usernb_et", user);
        type(login, "pass_et", password);
        click(login, "login_btn");
        return next(login, HZPay1Activity.class);
    }

    /** Picks a row of the order screen's pay options. */
    static void pick(HZPay1Activity order, int row) {
        ((ListView) view(order, "pay_lv")).performItemClick(null, row, row);
        idle();
    }

    /** The returnCodes of the "result-data" broadcasts from now on. */
    static List<String> results() {
        final List<String> codes = new ArrayList<String>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getStringExtra("returnCode"));
            }
        }, new IntentFilter("result-data"), Context.RECEIVER_EXPORTED);
        return codes;
    }

    static View view(Activity a, String name) {
        return a.findViewById(id(name));
    }

    static void setText(Activity a, String name, String text) {
        ((TextView) view(a, name)).setText(text);
    }

    static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    static void click(Activity a, String name) {
        view(a, name).performClick();
        idle();
    }

    /** Types keys (the keyboard's key tags) into a secure-keyboard field. */
    static void type(Activity a, String name, String... keys) {
        type((DalreLiaEdit) view(a, name), keys);
    }

    static void type(DalreLiaEdit edit, String... keys) {
        edit.clearFocus();
        edit.requestFocus();
        idle();
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String key : keys) {
            keyboard.findViewWithTag(key).performClick();
            idle();
        }
    }

    /** Waits for the request's reply to start the next screen, checks it and builds it. */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = waitForStart(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static Intent waitForStart(Activity from) throws Exception {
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
    static Dialog waitForDialogWith(String text) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && (text.equals(textOf(d, "content")) || text.equals(textOf(d, "content_tv")))) {
                    return d;
                }
            }
            Thread.sleep(20);
        }
        fail("no dialog showing " + text);
        return null;
    }

    /** The showing pay password dialog. */
    static Dialog waitForPasswordDialog() throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && "输入支付密码".equals(textOf(d, "title"))) {
                    return d;
                }
            }
            Thread.sleep(20);
        }
        fail("no pay password dialog");
        return null;
    }

    /** Waits for the reply to the screen's SMS request (its resend countdown runs) and reads the code sent. */
    static String waitForSms(Activity screen, String mobile) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            String code = PayGateway.State.smsCodes.get(mobile);
            if (code != null && text(screen, "code_btn").endsWith("秒后重发")) {
                return code;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no SMS code sent to " + mobile);
    }

    private static String textOf(Dialog d, String name) {
        View v = d.findViewById(id(name));
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    static int id(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
