/*
 * Payment flows of the quick-pay SDK, driven through PayScreens against PayGateway.State, whose
 * static flags steer the replies. With down set, log-in gets the server communication error; with
 * paid set, a payment goes through. Every test resets the state and records the returnCode of each
 * result broadcast, so outcomes are checked as the exact code list and as whether the order screen
 * is finishing.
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
import static com.allelin.hzbankpaysdk.PayScreens.pick;
import static com.allelin.hzbankpaysdk.PayScreens.results;
import static com.allelin.hzbankpaysdk.PayScreens.setText;
import static com.allelin.hzbankpaysdk.PayScreens.text;
import static com.allelin.hzbankpaysdk.PayScreens.type;
import static com.allelin.hzbankpaysdk.PayScreens.waitForDialogWith;
import static com.allelin.hzbankpaysdk.PayScreens.waitForSms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.allelin.base.PayPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.dalrelia.smk.DalreLiaEdit;
import standin.PayGateway;
import valvanex.com.water_industry.StandInTestRunner;

/**
 * The quick-pay SDK on the stand-in gateway, from PayPage.Pay as the app calls it: the pay-account
 * log-in, paying by account, abandoning; and a caller naming its customer paying with a signed card.
 */
@RunWith(StandInTestRunner.class)
public class QuickPayTest {
    /**
     * returnCodes of the result broadcasts since setUp, in arrival order.
     */
    private List<String> results;

    @Before
    public void setUp() {
        PayGateway.State.reset();
        results = results();
    }

    @After
    public void tearDown() {
        // Clears the two flags the tests flip, so an assertion that fails midway cannot leave them
        // set for the next test.
        PayGateway.State.paid = false;
        PayGateway.State.down = false;
    }

    @Test
    public void logInRefusesAWrongPasswordThenOpensTheAccountsOrderScreen() throws Exception {
        HZLoginActivity login = payFromApp();
        setText(login, "usernb_et", "hzuser01");
        // The typed password ends in 7, so it is wrong. The first attempt, made with the gateway
        // down, only gets the communication error, and the retry gets the wrong-credentials dialog
        // while no screen starts.
        type(login, "pass_et", "h", "z", "changenumber", "1", "2", "3", "4", "5", "7");
        PayGateway.State.down = true;
        click(login, "login_btn");
        waitForDialogWith("服务器通信异常,请稍后重试!");
        PayGateway.State.down = false;
        click(login, "login_btn");
        waitForDialogWith("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        ((DalreLiaEdit) PayScreens.view(login, "pass_et")).clear();
        // changeletter comes first because the keyboard kept the digit page from the last attempt,
        // and the correct password starts with letters.
        HZPay1Activity order = logIn(login, "hzuser01", "changeletter", "h", "z", "changenumber", "1", "2", "3", "4", "5", "6");
        assertEquals("杭州水务缴费", text(order, "merchant_tv"));
        // The order screen opens on the balance option, showing the seed account's 100.00 balance.
        assertEquals("账户余额支付（100.00元）", text(order, "pay_tv"));
        // balance, citizen card, bank card, 添加新银行卡支付, 添加新市民卡，消费卡支付
        assertEquals(5, ((ListView) PayScreens.view(order, "pay_lv")).getAdapter().getCount());
    }

    @Test
    public void bankCardPaymentAsksSmsCodeAndPayPasswordAndIsDeclinedUnlessPaid() throws Exception {
        HZPay1Activity order = logIn(payFromApp(), "hzuser01", LOGIN_PASSWORD);
        // Row 2 is the signed bank card. Paying with it opens HZPay3Activity, which wants the SMS
        // code and the pay password, and with paid unset the gateway declines.
        pick(order, 2);
        click(order, "pay_btn");
        HZPay3Activity check = next(order, HZPay3Activity.class);
        assertEquals("本次支付需要短信验证，已发送短信验证码到您的手机138****1234", text(check, "hint_tv"));
        setText(check, "code_et", PayGateway.State.smsCodes.get("13800001234"));
        type(check, "pass_et", PAY_PASSWORD);
        click(check, "pay_btn");
        waitForDialogWith("支付未成功");

        // With paid set, a resent code is awaited through the countdown, and the retry reaches the
        // success screen. Finishing that screen sends 00 and closes the order screen.
        PayGateway.State.paid = true;
        click(check, "code_btn");
        setText(check, "code_et", waitForSms(check, "13800001234"));
        click(check, "pay_btn");
        HZPay2Activity done = next(check, HZPay2Activity.class);
        assertEquals("中国工商银行（1234）", text(done, "type_tv"));
        click(done, "finish_btn");
        assertEquals("[00]", results.toString());
        assertTrue(order.isFinishing());
    }

    @Test
    public void abandonAsksAndOnlyConfirmSends99() throws Exception {
        HZPay1Activity order = logIn(payFromApp(), "hzuser01", LOGIN_PASSWORD);

        // Back and back_tv both open the abandon confirmation. Cancel must send nothing and keep
        // the screen open, while confirm sends 99 and finishes it.
        order.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForDialogWith("您确定放弃支付？").findViewById(id("cancel")).performClick();
        idle();
        assertTrue(results.isEmpty());
        assertFalse(order.isFinishing());

        click(order, "back_tv");
        waitForDialogWith("您确定放弃支付？").findViewById(id("confirm")).performClick();
        idle();
        assertEquals("[99]", results.toString());
        assertTrue(order.isFinishing());
    }

    @Test
    public void callerNamingItsCustomerPaysWithTheSignedCardAndIsDeclined() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Flat name/value pairs, turned into the map PayPage.Pay takes. Naming username skips the
        // log-in, so the order screen opens directly on the account's signed card ending in 5678.
        String[] fields = {"username", "hzuser01", "merchantid", "330100450004", "merorderno", "O1",
            "mertxtraceno", "T1", "amount", "12.50", "txdate", "20261218", "txtime", "093000", "orderdesc", "hzsw",
            "mertxtypeid", "TX11", "cardnumber", "", "mersign", "SIGN", "paytype", "0"};
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        new PayPage().Pay(caller, map);
        HZPay1Activity order = next(caller, HZPay1Activity.class);
        assertEquals("中国工商银行（5678）", text(order, "pay_tv"));

        click(order, "pay_btn");
        // Paying with that card asks for an SMS code in a dialog. Filling in the code is enough to
        // move on, and once the failure dialog is confirmed, the gateway's decline sends 22.
        Dialog sms = waitForDialogWith("请输入138****5678收到的短信验证码");
        ((EditText) sms.findViewById(id("verify_et"))).setText(PayGateway.State.smsCodes.get("13800005678"));
        waitForDialogWith("支付未成功").findViewById(id("confirm")).performClick();
        idle();
        assertEquals("[22]", results.toString());
        assertTrue(order.isFinishing());
    }
}
