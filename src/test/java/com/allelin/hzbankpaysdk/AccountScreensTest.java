package com.allelin.hzbankpaysdk;

import static com.allelin.hzbankpaysdk.PayScreens.click;
import static com.allelin.hzbankpaysdk.PayScreens.idle;
import static com.allelin.hzbankpaysdk.PayScreens.next;
import static com.allelin.hzbankpaysdk.PayScreens.setText;
import static com.allelin.hzbankpaysdk.PayScreens.text;
import static com.allelin.hzbankpaysdk.PayScreens.type;
import static com.allelin.hzbankpaysdk.PayScreens.view;
import static com.allelin.hzbankpaysdk.PayScreens.waitForDialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.PayGateway;
import valvanex.com.water_industry.StandInTestRunner;

/** Registering a pay account (steps 1-3) and recovering its login password, on the stand-in gateway. */
@RunWith(StandInTestRunner.class)
public class AccountScreensTest {
    private static final String[] NEW_PASSWORD = {"a", "b", "changenumber", "1", "2", "3", "4", "5", "6"};

    @Before
    public void setUp() {
        PayGateway.State.reset();
        // as PayPage.Pay leaves them
        PayConfig.reqSeq = "1766050000001234";
        PayConfig.merchantId = "330100450004";
        PayConfig.merTxTraceNo = "T0001";
        PayConfig.txAmount = "12.50";
    }

    @Test
    public void registerThroughThreeStepsThenLogIn() throws Exception {
        HZRegister1Activity step1 = Robolectric.buildActivity(HZRegister1Activity.class).setup().get();
        setText(step1, "phone_et", "13900000001");
        click(step1, "code_btn");
        String code = waitForSms(step1, "13900000001");
        setText(step1, "code_et", code);
        click(step1, "next_btn");

        HZRegister2Activity step2 = next(step1, HZRegister2Activity.class);
        assertFalse(view(step2, "next_btn").isEnabled());
        type(step2, "login_pass_et", NEW_PASSWORD);
        type(step2, "con1_pass_et", NEW_PASSWORD);
        assertTrue(view(step2, "next_btn").isEnabled());
        click(step2, "next_btn");

        HZRegister3Activity step3 = next(step2, HZRegister3Activity.class);
        setText(step3, "name_et", "李四");
        setText(step3, "id_et", "110101199003070011");
        click(step3, "finish_btn");

        HZLoginActivity login = next(step3, HZLoginActivity.class);
        setText(login, "usernb_et", "13900000001");
        type(login, "pass_et", NEW_PASSWORD);
        click(login, "login_btn");
        next(login, HZPay1Activity.class);
        assertEquals(PayGateway.State.find("13900000001").psnId, PayConfig.getInstance().getPsnId());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        HZRegister1Activity step1 = Robolectric.buildActivity(HZRegister1Activity.class).setup().get();
        setText(step1, "phone_et", "13900000001");
        click(step1, "code_btn");
        String code = waitForSms(step1, "13900000001");
        setText(step1, "code_et", code.equals("123456") ? "654321" : "123456");
        click(step1, "next_btn");

        waitForDialogWith("短信验证码错误");
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void recoverLoginPasswordThenLogIn() throws Exception {
        HZFindLoginActivity find = Robolectric.buildActivity(HZFindLoginActivity.class).setup().get();
        setText(find, "user_et", "330102199001011234");
        click(find, "code_btn");
        String code = waitForSms(find, "13800001234");
        assertEquals("已向您的绑定手机号138****1234发送短信验证码", text(find, "hint_tv"));
        setText(find, "code_et", code);
        type(find, "login_pass_et", NEW_PASSWORD);
        assertFalse(view(find, "confirm_btn").isEnabled());
        type(find, "con_pass_et", NEW_PASSWORD);
        assertTrue(view(find, "confirm_btn").isEnabled());
        click(find, "confirm_btn");
        for (int i = 0; i < 500 && !find.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(find.isFinishing());

        HZLoginActivity login = Robolectric.buildActivity(HZLoginActivity.class).setup().get();
        setText(login, "usernb_et", "hzuser01");
        type(login, "pass_et", NEW_PASSWORD);
        click(login, "login_btn");
        next(login, HZPay1Activity.class);
        assertEquals("P000001", PayConfig.getInstance().getPsnId());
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
}
