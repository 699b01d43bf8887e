package valvanex.com.water_industry.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.URLEncoder;
import java.util.ArrayList;

import standin.StandInServer;
import valvanex.com.water_industry.R;
import valvanex.com.water_industry.StandInTestRunner;
import valvanex.com.water_industry.WaterApplication;
import valvanex.com.water_industry.bean.RepairListBean;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.bean.usagetInfosBean;
import valvanex.com.water_industry.util.storage.UserStorage;

@RunWith(StandInTestRunner.class)
public class Data_requestTest {

    @Test
    public void logInChecksThePassword() throws Exception {
        JSONObject ok = new JSONObject(Data_request.HClogin_action("13800000001", "abc123", "imei-1"));
        assertEquals(0, ok.getInt("code"));
        assertEquals("U1001", ok.getJSONObject("body").getString("user_id"));

        // The password differs from the right one by its last character; failure is any non-zero
        // code plus a non-empty message.
        JSONObject wrong = new JSONObject(Data_request.HClogin_action("13800000001", "abc124", "imei-1"));
        assertTrue(wrong.getInt("code") != 0);
        assertFalse(wrong.getString("msg").isEmpty());
    }

    @Test
    public void bindListUnbind() throws Exception {
        Context context = WaterApplication.getContext();
        UserStorage.setPhoneNum(context, "13800000002");
        // Checks that the meter starts unbound, so the later contains() proves the bind itself
        // took effect.
        assertFalse(servCodes("U1002").contains("3300002"));

        assertTrue(new JSONObject(Data_request.insertUserServiceRelate("U1002", "3300002")).getBoolean("flag"));
        assertTrue(servCodes("U1002").contains("3300002"));
        // one meter, one user: a second binding is refused
        assertFalse(new JSONObject(Data_request.insertUserServiceRelate("U1001", "3300002")).getBoolean("flag"));

        // removeUserServiceRelate takes the meter code first and the user id second, the reverse
        // of insertUserServiceRelate.
        assertTrue(new JSONObject(Data_request.removeUserServiceRelate("3300002", "U1002")).getBoolean("flag"));
        assertFalse(servCodes("U1002").contains("3300002"));
    }

    @Test
    public void submittedRepairIsInTheHistory() throws Exception {
        // Builds the form body by hand, with each free-text value URL-encoded twice by twice().
        // The phone is left plain and picurls is empty, so the repair has no pictures.
        String data = "repairModel.username=" + twice("李华") + "&repairModel.address=" + twice("运河路99号")
                + "&repairModel.phone=13800000002&repairModel.type=" + twice("管道漏水")
                + "&repairModel.subtype=" + twice("户内管道") + "&repairModel.describe=" + twice("厨房水管滴水")
                + "&repairModel.picurls=";
        assertTrue(new JSONObject(Data_request.oa_OnlinRepair("U1002", data)).getBoolean("flag"));

        // The second argument picks the list: with "B" the new repair is at index 0 with isreply
        // "N", and with "T" the list is empty.
        RepairListBean history = parseJson.parse_repairModelBean(Data_request.oa_findHistory("U1002", "B"));
        assertTrue(history.isFlag());
        assertEquals("厨房水管滴水", history.getHistoryList().get(0).getDescribe());
        assertEquals("N", history.getHistoryList().get(0).getIsreply());
        assertEquals(0, parseJson.parse_repairModelBean(Data_request.oa_findHistory("U1002", "T")).getHistoryList().size());
    }

    @Test
    public void paymentRecordClearsUnpaidBills() throws Exception {
        // Expects exactly one unpaid bill for this meter, with payment_status "0", before anything
        // is paid.
        usagetInfosBean unpaid = parseJson.parse_usagetInfosBean(Data_request.getUnPaymentUsage("3300002"));
        ArrayList<usagetInfoBean> bills = unpaid.getUsagetInfo();
        assertEquals(1, bills.size());
        assertEquals("0", bills.get(0).getPayment_status());

        // the record the pay page sends (PayPageUtil.getInvoiceList's shape)
        JSONObject invoice = new JSONObject();
        invoice.put("invoice_id", bills.get(0).getInvoice_id());
        invoice.put("fee_amount", bills.get(0).getFee_amount());
        invoice.put("late_fee", bills.get(0).getLate_fee());
        JSONObject json = new JSONObject();
        json.put("invoiceList", new JSONArray().put(invoice));
        json.put("main_bank_code", "0021");
        // The time-based order number makes each run's record new, while the second identical
        // insert below must be refused.
        json.put("ord_num", "T" + System.currentTimeMillis());
        json.put("trade_serial_num", "1");
        json.put("type", 1);
        json.put("bank_serial_num", "20261218120000");
        json.put("serv_code", "3300002");
        json.put("app_phone", "13800000002");
        String record = json.toString();
        assertTrue(new JSONObject(Data_request.insertInvoiceInterface(record, "0021")).getBoolean("flag"));
        // the same order is recorded once
        assertFalse(new JSONObject(Data_request.insertInvoiceInterface(record, "0021")).getBoolean("flag"));

        // Once the invoice is recorded, the meter's unpaid list must be empty.
        assertEquals(0, parseJson.parse_usagetInfosBean(Data_request.getUnPaymentUsage("3300002")).getUsagetInfo().size());
    }

    @Test
    public void serverDownGivesTheConnectionErrorJson() throws Exception {
        // With the server stopped, the request fails and Data_request returns its own JSON with
        // flag false instead of throwing.
        StandInServer.stop();
        try {
            JSONObject reply = new JSONObject(Data_request.servMessage_ServInfoByUserid("U1001"));
            assertFalse(reply.getBoolean("flag"));
            assertEquals(WaterApplication.getContext().getString(R.string.server_conn_error), reply.getString("content"));
        } finally {
            // The restart sits in finally so that later tests find the server up even when an
            // assertion above fails.
            StandInServer.start();
        }
        // Confirms the restarted server answers again, with U1001 still bound to one meter.
        assertEquals(1, servCodes("U1001").size());
    }

    /**
     * Collects the serv_code of each meter in the user's service-info reply, parsed with
     * parseJson.parse_servinfosBean.
     */
    private static ArrayList<String> servCodes(String userId) {
        ArrayList<String> codes = new ArrayList<String>();
        for (Watermeter_infoBean b : parseJson.parse_servinfosBean(Data_request.servMessage_ServInfoByUserid(userId)).getServInfos()) {
            codes.add(b.getServ_code());
        }
        return codes;
    }

    /**
     * UTF-8 URL-encodes twice, so "a b" becomes "a+b" and then "a%2Bb", and every "%" of the first
     * pass becomes "%25".
     */
    private static String twice(String s) throws Exception {
        return URLEncoder.encode(URLEncoder.encode(s, "UTF-8"), "UTF-8");
    }
}
