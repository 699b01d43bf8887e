/*
 * Account flows of the pay SDK, each starting from payFromApp, with the gateway state reset before
 * every test. Steps fill views by resource name, type passwords with the secure keyboard's key
 * tags, and call next, which waits for the started intent, checks its target class and builds that
 * screen. Each step's object therefore comes from the previous one. SMS codes are read back from
 * the gateway's record once the countdown has started.
 */
package com.allelin.hzbankpaysdk;

import static com.allelin.hzbankpaysdk.PayScreens.LOGIN_PASSWORD;
import static com.allelin.hzbankpaysdk.PayScreens.PAY_PASSWORD;
import static com.allelin.hzbankpaysdk.PayScreens.click;
import static com.allelin.hzbankpaysdk.PayScreens.id;
import static com.allelin.hzbankpaysdk.PayScreens.idle;
import static com.allelin.hzbankpaysdk.PayScreens.logIn;
import static com.allelin.hzbankpaysdk.PayScreens.next;
import static com.allelin.hzbankpaysdk.PayScreens.payFromApp;
import static com.allelin.hzbankpaysdk.PayScreens.setText;
import static com.allelin.hzbankpaysdk.PayScreens.text;
import static com.allelin.hzbankpaysdk.PayScreens.type;
import static com.allelin.hzbankpaysdk.PayScreens.view;
import static com.allelin.hzbankpaysdk.PayScreens.waitForDialogWith;
import static com.allelin.hzbankpaysdk.PayScreens.waitForPasswordDialog;
import static com.allelin.hzbankpaysdk.PayScreens.waitForSms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.dalrelia.smk.DalreLiaEdit;
import standin.PayGateway;
import valvanex.com.water_industry.StandInTestRunner;

/**
 * From the pay-account log-in that PayPage.Pay opens for the app: registering, then the real-name
 * info and pay password the new account's order screen asks for; recovering the log-in and the pay password.
 */
@RunWith(StandInTestRunner.class)
public class AccountScreensTest {
    /**
     * Key tags for ab123456; changenumber switches the keyboard to digits after the two letters.
     */
    private static final String[] NEW_PASSWORD = {"a", "b", "changenumber", "1", "2", "3", "4", "5", "6"};

    @Before
    public void setUp() {
        // Resets the shared static gateway state, so changes made in one test, such as a new
        // password, do not carry into the next.
        PayGateway.State.reset();
    }

    @Test
    public void registerThenGiveRealNameAndPayPassword() throws Exception {
        HZLoginActivity login = payFromApp();
        click(login, "register_btn");
        HZRegister1Activity step1 = next(login, HZRegister1Activity.class);
        setText(step1, "phone_et", "13900000001");
        click(step1, "code_btn");
        // The code comes from the gateway's record once the resend countdown shows, not from the
        // screen.
        setText(step1, "code_et", waitForSms(step1, "13900000001"));
        click(step1, "next_btn");

        HZRegister2Activity step2 = next(step1, HZRegister2Activity.class);
        type(step2, "login_pass_et", NEW_PASSWORD);
        type(step2, "con1_pass_et", NEW_PASSWORD);
        click(step2, "next_btn");

        HZRegister3Activity step3 = next(step2, HZRegister3Activity.class);
        setText(step3, "name_et", "李四");
        setText(step3, "id_et", "110101199003070011");
        click(step3, "finish_btn");

        // The last registration step starts a new log-in screen. After logging in there, the new
        // account's order screen shows the bank-card text with the pay button disabled.
        HZPay1Activity order = logIn(next(step3, HZLoginActivity.class), "13900000001", NEW_PASSWORD);
        assertEquals("使用银行卡支付", text(order, "pay_tv"));
        assertFalse(view(order, "pay_btn").isEnabled());
        click(order, "pay_rl");
        HZUserInfoActivity info = next(order, HZUserInfoActivity.class);
        setText(info, "name_et", "李四");
        setText(info, "id_et", "110101199003070011");
        type(info, "pay_pass_et", PAY_PASSWORD);
        type(info, "con_pass_et", PAY_PASSWORD);
        click(info, "confirm_btn");
        // Confirming the info starts the add-card screen, and the gateway's record for the new
        // phone must then carry status 1.
        next(info, HZAddBank1Activity.class);
        assertEquals("1", PayGateway.State.find("13900000001").status);
    }

    @Test
    public void recoverLoginPasswordThenLogIn() throws Exception {
        HZLoginActivity login = payFromApp();
        click(login, "forget_tv");
        HZFindLoginActivity find = next(login, HZFindLoginActivity.class);
        // Recovery asks only for an ID number; the SMS goes to the seed account's bound phone,
        // which the hint shows with its middle digits masked.
        setText(find, "user_et", "330102199001011234");
        click(find, "code_btn");
        String code = waitForSms(find, "13800001234");
        assertEquals("已向您的绑定手机号138****1234发送短信验证码", text(find, "hint_tv"));
        setText(find, "code_et", code);
        type(find, "login_pass_et", NEW_PASSWORD);
        type(find, "con_pass_et", NEW_PASSWORD);
        click(find, "confirm_btn");
        // A successful reset finishes the screen instead of starting another, so the test polls
        // isFinishing. Logging in on the original screen with the new password then proves the
        // change.
        waitUntilFinishing(find);

        logIn(login, "hzuser01", NEW_PASSWORD);
    }

    @Test
    public void recoverPayPasswordFromThePasswordDialogThenPay() throws Exception {
        HZPay1Activity order = logIn(payFromApp(), "hzuser01", LOGIN_PASSWORD);
        click(order, "pay_btn");
        // Forget is reached from the pay password dialog, which stays open while the recovery
        // screens run.
        Dialog pay = waitForPasswordDialog();
        pay.findViewById(id("forget")).performClick();
        HZFindPay1Activity find = next(order, HZFindPay1Activity.class);
        setText(find, "id_et", "330102199001011234");
        click(find, "code_btn");
        setText(find, "code_et", waitForSms(find, "13800001234"));
        type(find, "pay_pass_et", NEW_PASSWORD);
        type(find, "con_pass_et", NEW_PASSWORD);
        click(find, "next_btn");
        waitUntilFinishing(find);

        // Back in that same dialog, the new pay password goes into its trade field.
        type((DalreLiaEdit) pay.findViewById(id("trade")), NEW_PASSWORD);
        pay.findViewById(id("confirm")).performClick();
        // the new pay password is taken; the gateway declines the payment
        waitForDialogWith("支付未成功");
    }

    /**
     * Polls up to 500 times at 20 ms intervals, about ten seconds, running looper tasks between
     * sleeps so that posted replies are handled.
     */
    private static void waitUntilFinishing(Activity a) throws Exception {
        for (int i = 0; i < 500 && !a.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(a.isFinishing());
    }
}
