package com.allelin.hzbankpaysdk;

import static com.allelin.hzbankpaysdk.PayScreens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;

import standin.PayGateway;
import valvanex.com.water_industry.StandInTestRunner;

@RunWith(StandInTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ZzPaymoreScratchTest {
    @Before
    public void setUp() {
        PayGateway.State.reset();
        PayConfig.reqSeq = "1";
        PayConfig.txAmount = "12.50";
    }

    @Test
    public void smoke() throws Exception {
        com.allelin.model.UserCardInfo u = PayConfig.getInstance();
        u.setPsnId("P000001"); u.setMobile("13800001234"); u.setIdNumber("330102199001011234"); u.setName("张三");
        HZFindPay1Activity fp = Robolectric.buildActivity(HZFindPay1Activity.class).setup().get();
        assertEquals("138****1234", text(fp, "phone_tv"));
        setText(fp, "id_et", "330102199001011234");
        click(fp, "code_btn");
        String code = AccountScreensTest.waitForSms(fp, "13800001234");
        setText(fp, "code_et", code);
        type(fp, "pay_pass_et", "changenumber","1","2","3","4","5","6");
        type(fp, "con_pass_et", "changenumber","1","2","3","4","5","6");
        assertTrue(view(fp, "next_btn").isEnabled());
        click(fp, "next_btn");
        for (int i = 0; i < 300 && !fp.isFinishing(); i++) { Thread.sleep(20); idle(); }
        assertTrue(fp.isFinishing());
        assertNotNull(PayGateway.State.accounts.get("P000001").payPwd);

        Intent ui = new Intent(); ui.putExtra("paytype", "0");
        HZUserInfoActivity info = Robolectric.buildActivity(HZUserInfoActivity.class, ui).setup().get();
        assertEquals("张三", text(info, "name_et"));
        type(info, "pay_pass_et", "changenumber","1","2","3","4","5","6");
        type(info, "con_pass_et", "changenumber","1","2","3","4","5","6");
        assertTrue(view(info, "confirm_btn").isEnabled());
        click(info, "confirm_btn");
        next(info, HZAddBank1Activity.class);
        assertEquals("1", PayConfig.userStatus);

        Intent ag = new Intent(); ag.putExtra("title", "市民卡用户服务协议");
        Robolectric.buildActivity(HZAgreementActivity.class, ag).setup();
        Robolectric.buildActivity(HZAddBank3Activity.class).setup();

        BraveRoListActivity bl = Robolectric.buildActivity(BraveRoListActivity.class).setup().get();
        ListView lv = (ListView) view(bl, "bank_lv");
        for (int i = 0; i < 300 && lv.getAdapter() == null; i++) { Thread.sleep(20); idle(); }
        assertEquals(6, lv.getAdapter().getCount());
        lv.measure(0,0); lv.layout(0,0,1000,2000);
        assertNotNull(lv.getAdapter().getView(0, null, lv));
        click(bl, "card2_tv");
        click(bl, "card1_tv");

        HZFindLoginActivity fl = Robolectric.buildActivity(HZFindLoginActivity.class).setup().get();
        android.widget.Spinner sp = (android.widget.Spinner) view(fl, "user_sp");
        assertNotNull(sp.getAdapter().getView(1, null, sp));
    }
}
