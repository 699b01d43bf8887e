package com.allelin.hzbankpaysdk;

import static com.allelin.hzbankpaysdk.PayScreens.click;
import static com.allelin.hzbankpaysdk.PayScreens.next;
import static com.allelin.hzbankpaysdk.PayScreens.setText;
import static com.allelin.hzbankpaysdk.PayScreens.text;
import static com.allelin.hzbankpaysdk.PayScreens.type;
import static com.allelin.hzbankpaysdk.PayScreens.view;
import static com.allelin.hzbankpaysdk.PayScreens.waitForDialogWith;
import static com.allelin.hzbankpaysdk.PayScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allelin.model.BankCardInfo;
import com.allelin.model.UserCardInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.PayGateway;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.util.SMKUtil.SMKPayUtil;

/** Adding a bank card and a citizen card during a payment, on the stand-in gateway. */
@RunWith(StandInTestRunner.class)
public class AddCardTest {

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

    @Test
    public void addBankCardThroughItsStepsThenItIsInTheCardList() throws Exception {
        startPayment();
        HZAddBank1Activity step1 = Robolectric.buildActivity(HZAddBank1Activity.class).setup().get();
        assertFalse(view(step1, "next_btn").isEnabled());
        setText(step1, "name_et", "王五");
        setText(step1, "id_et", "110101199003070011");
        assertFalse(view(step1, "next_btn").isEnabled());
        setText(step1, "bank_et", "6228480012340001");
        assertEquals("6228 4800 1234 0001", text(step1, "bank_et"));
        assertTrue(view(step1, "next_btn").isEnabled());
        click(step1, "next_btn");

        HZAddBank2Activity step2 = next(step1, HZAddBank2Activity.class);
        assertEquals("中国农业银行（0001）", text(step2, "bankType_tv"));
        view(step2, "phone_et").requestFocus();
        setText(step2, "phone_et", "13900000002");
        click(step2, "next_btn");

        HZAddBank4Activity step4 = next(step2, HZAddBank4Activity.class);
        assertEquals("已向您的手机139****0002发送短信验证码", text(step4, "hint_tv"));
        setText(step4, "code_et", PayGateway.State.smsCodes.get("13900000002"));
        click(step4, "pay_btn");
        waitForDialogWith("支付未成功").findViewById(PayScreens.id("confirm")).performClick();
        PayScreens.idle();
        assertEquals("[22]", results.toString());
        assertTrue(step4.isFinishing());

        startPayment();
        assertTrue(hasCard("6228480012340001"));
    }

    @Test
    public void addCitizenCardWithItsTradePasswordAndSmsCode() throws Exception {
        startPayment();
        UserCardInfo user = PayConfig.getInstance();
        user.setPsnId("P000001");
        user.setName("张三");
        user.setIdNumber("330102199001011234");

        HZAddSMC1Activity step1 = Robolectric.buildActivity(HZAddSMC1Activity.class).setup().get();
        assertEquals("张三", text(step1, "name_tv"));
        assertFalse(view(step1, "next_btn").isEnabled());
        setText(step1, "bank_et", "3301000099990001");
        click(step1, "next_btn");

        HZAddSMC2Activity step2 = next(step1, HZAddSMC2Activity.class);
        assertEquals("市民卡（3***001）", text(step2, "card_tv"));
        type(step2, "pass_et", "1", "2", "3", "4", "5", "6");
        click(step2, "pay_btn");
        Dialog sms = waitForDialogWith("您的线下交易密码为初始密码，为了您的资金安全，请输入138****1234收到的短信验证码");
        ((EditText) sms.findViewById(PayScreens.id("verify_et"))).setText(PayGateway.State.smsCodes.get("13800001234"));

        waitForPasswordDialog();
        assertTrue(hasCard("3301000099990001"));
        boolean refreshed = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            refreshed |= "rfdata".equals(sent.getAction());
        }
        assertTrue(refreshed);
    }

    @Test
    public void addConsumerCardWithAnSmsCode() throws Exception {
        startPayment();
        UserCardInfo user = PayConfig.getInstance();
        user.setPsnId("P000001");
        user.setName("张三");
        user.setIdNumber("330102199001011234");

        HZAddSMC1Activity step1 = Robolectric.buildActivity(HZAddSMC1Activity.class).setup().get();
        setText(step1, "bank_et", "8800000012345678");
        click(step1, "next_btn");

        HZAddSMC3Activity step3 = next(step1, HZAddSMC3Activity.class);
        assertEquals("已向您的手机138****1234发送短信验证码", text(step3, "hint_tv"));
        setText(step3, "code_et", PayGateway.State.smsCodes.get("13800001234"));
        click(step3, "pay_btn");

        waitForPasswordDialog();
        assertTrue(hasCard("8800000012345678"));
    }

    /** SMKPayUtil.pay as the app calls it: PayPage fills PayConfig and the card list, then opens the order screen. */
    private static void startPayment() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SMKPayUtil.pay(caller, SMKPayUtil.generateOrderNo(), SMKPayUtil.generateTraceNo(),
                "20261218", "093000", "12.50", "SIGN");
        waitForStart(caller);
    }

    private static boolean hasCard(String cardNo) {
        for (BankCardInfo card : PayConfig.getInstance().getBankCards()) {
            if (cardNo.equals(card.getCardNumber())) {
                return true;
            }
        }
        return false;
    }

    /** After the card is bound the screen asks for the pay password to pay the order. */
    private static void waitForPasswordDialog() throws Exception {
        for (int i = 0; i < 500; i++) {
            PayScreens.idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View title = d.findViewById(PayScreens.id("title"));
                if (d.isShowing() && title instanceof TextView
                        && "输入支付密码".equals(((TextView) title).getText().toString())) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no pay password dialog");
    }
}
