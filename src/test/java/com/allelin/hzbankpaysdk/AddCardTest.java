/*
 * Card-adding flows started from the order screen's pay-option rows. Row 3 opens bank-card binding
 * and row 4 opens citizen or consumer card adding. Each test logs the seed account in through
 * payFromApp, walks the add screens with next, and checks the result through hasCard on the list
 * of BankCardInfo.
 */
package com.allelin.hzbankpaysdk;

import static com.allelin.hzbankpaysdk.PayScreens.LOGIN_PASSWORD;
import static com.allelin.hzbankpaysdk.PayScreens.click;
import static com.allelin.hzbankpaysdk.PayScreens.id;
import static com.allelin.hzbankpaysdk.PayScreens.logIn;
import static com.allelin.hzbankpaysdk.PayScreens.next;
import static com.allelin.hzbankpaysdk.PayScreens.payFromApp;
import static com.allelin.hzbankpaysdk.PayScreens.pick;
import static com.allelin.hzbankpaysdk.PayScreens.results;
import static com.allelin.hzbankpaysdk.PayScreens.setText;
import static com.allelin.hzbankpaysdk.PayScreens.text;
import static com.allelin.hzbankpaysdk.PayScreens.type;
import static com.allelin.hzbankpaysdk.PayScreens.view;
import static com.allelin.hzbankpaysdk.PayScreens.waitForDialogWith;
import static com.allelin.hzbankpaysdk.PayScreens.waitForPasswordDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.allelin.model.BankCardInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.PayGateway;
import valvanex.com.water_industry.StandInTestRunner;

/** Adding a bank card and a citizen / consumer card to the pay account during a payment, on the stand-in gateway. */
@RunWith(StandInTestRunner.class)
public class AddCardTest {

    @Before
    public void setUp() {
        PayGateway.State.reset();
    }

    @Test
    public void bindBankCardToTheAccountThenItIsInTheCardList() throws Exception {
        // Registered before the flow starts, so the result broadcast sent when the order screen
        // finishes is captured.
        List<String> results = results();
        HZPay1Activity order = logIn(payFromApp(), "hzuser01", LOGIN_PASSWORD);
        pick(order, 3);
        HZAddBank1Activity step1 = next(order, HZAddBank1Activity.class);
        setText(step1, "bank_et", "6228480012340001");
        click(step1, "next_btn");

        HZAddBank2Activity step2 = next(step1, HZAddBank2Activity.class);
        // The screen names the bank from the entered number and shows its last four digits, and
        // the phone field is prefilled from the account.
        assertEquals("中国农业银行（0001）", text(step2, "bankType_tv"));
        assertEquals("13800001234", text(step2, "phone_et"));
        click(step2, "next_btn");

        HZAddBank4Activity step4 = next(step2, HZAddBank4Activity.class);
        assertEquals("已向您的手机138****1234发送短信验证码", text(step4, "hint_tv"));
        setText(step4, "code_et", PayGateway.State.smsCodes.get("13800001234"));
        click(step4, "pay_btn");
        // Binding ends in a declined payment; confirming the failure dialog sends returnCode 22
        // and finishes the order screen.
        waitForDialogWith("支付未成功").findViewById(id("confirm")).performClick();
        PayScreens.idle();
        assertEquals("[22]", results.toString());
        assertTrue(order.isFinishing());

        // A new pay flow's order list still contains the card, so the binding survived the
        // declined payment.
        assertTrue(hasCard(logIn(payFromApp(), "hzuser01", LOGIN_PASSWORD), "6228480012340001"));
    }

    @Test
    public void addCitizenCardWithItsTradePasswordAndSmsCode() throws Exception {
        HZPay1Activity order = logIn(payFromApp(), "hzuser01", LOGIN_PASSWORD);
        pick(order, 4);
        HZAddSMC1Activity step1 = next(order, HZAddSMC1Activity.class);
        setText(step1, "bank_et", "3301000099990001");
        click(step1, "next_btn");

        // This card number leads to the trade password screen, where the card is shown masked.
        HZAddSMC2Activity step2 = next(step1, HZAddSMC2Activity.class);
        assertEquals("市民卡（3***001）", text(step2, "card_tv"));
        type(step2, "pass_et", "1", "2", "3", "4", "5", "6");
        // The six-digit password is the initial one, so the gateway answers with an SMS dialog.
        // The test only fills in its code field and then waits for the pay password dialog.
        click(step2, "pay_btn");
        ((EditText) waitForDialogWith("您的线下交易密码为初始密码，为了您的资金安全，请输入138****1234收到的短信验证码")
                .findViewById(id("verify_et"))).setText(PayGateway.State.smsCodes.get("13800001234"));

        waitForPasswordDialog();
        // The same order screen's list now holds the card, refreshed without reopening the flow.
        assertTrue(hasCard(order, "3301000099990001"));
    }

    @Test
    public void addConsumerCardWithAnSmsCode() throws Exception {
        HZPay1Activity order = logIn(payFromApp(), "hzuser01", LOGIN_PASSWORD);
        pick(order, 4);
        HZAddSMC1Activity step1 = next(order, HZAddSMC1Activity.class);
        setText(step1, "bank_et", "8800000012345678");
        click(step1, "next_btn");

        // This card number skips the password step and goes straight to the SMS screen,
        // HZAddSMC3Activity.
        HZAddSMC3Activity step3 = next(step1, HZAddSMC3Activity.class);
        assertEquals("已向您的手机138****1234发送短信验证码", text(step3, "hint_tv"));
        setText(step3, "code_et", PayGateway.State.smsCodes.get("13800001234"));
        click(step3, "pay_btn");

        waitForPasswordDialog();
        assertTrue(hasCard(order, "8800000012345678"));
    }

    /** Whether the order screen's list of pay options (refreshed by the "rfdata" broadcast) holds the card. */
    private static boolean hasCard(HZPay1Activity order, String cardNo) {
        // Scans the adapter linearly, casting each item to BankCardInfo and comparing card numbers
        // exactly.
        ListAdapter options = ((ListView) view(order, "pay_lv")).getAdapter();
        for (int i = 0; i < options.getCount(); i++) {
            if (cardNo.equals(((BankCardInfo) options.getItem(i)).getCardNumber())) {
                return true;
            }
        }
        return false;
    }
}
