/*
 * Helpers for the payment screen: one sums what the user owes across bills, one creates an order
 * number (and, for one mode, an order date) from a pay-mode code, one maps that code to a display
 * label, and one serializes an order and its bills into the JSON invoice list. getInvoiceList also
 * writes the current date and time into the Order it is given, so callers get order.txDate and
 * order.txTime set as a side effect.
 */
package valvanex.com.water_industry.util.pay;

import android.content.Context;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import valvanex.com.water_industry.bean.Order;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.util.Alipay.ApiPayUtil;
import valvanex.com.water_industry.util.BraveRo.BraveRoUtil;
import valvanex.com.water_industry.util.Icbc.bean.IcbcUtil;
import valvanex.com.water_industry.util.SMKUtil.SMKPayUtil;
import valvanex.com.water_industry.util.storage.UserStorage;

public class PayPageUtil {

    /*
 * 合计欠费金额
 *
 * @param usagetInfoBeans
 * @return
 */
    public static float getMoneySum(ArrayList<usagetInfoBean> usagetInfoBeans) {
        // Sums in BigDecimal and converts to float only once at the end, so rounding happens a
        // single time; e.g. fees "12.30" and "7.20" with late fees "0.50" and "0" give 20.0. An
        // empty list returns 0.0, and a null or non-numeric fee throws from parseDouble.
        BigDecimal fee = BigDecimal.ZERO;
        for (int i = 0; i < usagetInfoBeans.size(); i++) {
            BigDecimal fee_amount = BigDecimal.valueOf(Double.parseDouble(usagetInfoBeans.get(i).getFee_amount()));
            BigDecimal late_fee = BigDecimal.valueOf(Double.parseDouble(usagetInfoBeans.get(i).getLate_fee()));
            fee = fee.add(fee_amount).add(late_fee);
        }

        return fee.floatValue();
    }

    /*
     * 根据支付方式生成订单号和订单日期
     *
     * @param payMode
     * @return
     */
    public static Map<String, String> formOrderNo(String payMode) {
        Map<String, String> map = new HashMap<>();
        String orderNo = null;
        String orderDate = null;
        // A String switch throws NullPointerException on a null payMode; an unknown code leaves
        // both map values null, and only "0004" ever sets orderDate.
        switch (payMode) {
            case "0003":
                orderNo = BraveRoUtil.getOrderNo();
                break;
            case "0004":
                orderDate = IcbcUtil.getTime();
                orderNo = IcbcUtil.getOrderId(orderDate);
                // Drops the last three characters of the time value after the order id is built
                // from it, so the returned date is shorter than the value embedded in orderNo.
                orderDate = orderDate.substring(0, orderDate.length() - 3);
                break;
            case "0023":
                orderNo = ApiPayUtil.getOutTradeNo();
                break;
            case "0021":
                orderNo = SMKPayUtil.generateOrderNo();
                break;
        }
        map.put("orderNo", orderNo);
        map.put("orderDate", orderDate);
        return map;
    }

    public static String getPayModeStr(String payMode) {
        // An unknown code returns an empty label, and a null code throws from the switch.
        String strPayMode = "";
        switch (payMode) {
            case "0003":
                strPayMode = "杭州银行";
                break;
            case "0004":
                strPayMode = "工商银行";
                break;
            case "0023":
                strPayMode = "支付宝";
                break;
            case "0021":
                strPayMode = "市民卡";
                break;
        }
        return strPayMode;
    }

    public static String getInvoiceList(Context context, ArrayList<usagetInfoBean> usagetInfoBeans, Order order, String bank_code) {
        String invoiceList = "";

        try {
            // A single Date feeds both formatters so the date and time come from the same instant;
            // two separate clock reads could fall on either side of midnight.
            Date now = new Date();
            SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
            order.txDate = dataFormat.format(now);
            order.txTime = timeFormat.format(now);
            JSONArray invoiceListArray = new JSONArray();
            // Type 1 sends one entry per bill; any other type sends a single entry with an empty
            // invoice_id, order.amount as the fee and a zero late fee.
            if (order.type == 1) {
                for (int i = 0; i < usagetInfoBeans.size(); i++) {
                    JSONObject jsonInvoice = new JSONObject();
                    jsonInvoice.put("invoice_id", usagetInfoBeans.get(i).getInvoice_id());
                    jsonInvoice.put("fee_amount", usagetInfoBeans.get(i).getFee_amount());
                    jsonInvoice.put("late_fee", usagetInfoBeans.get(i).getLate_fee());

                    invoiceListArray.put(jsonInvoice);
                }

            } else {
                JSONObject jsonInvoice = new JSONObject();
                jsonInvoice.put("invoice_id", "");
                jsonInvoice.put("fee_amount", order.amount + "");
                jsonInvoice.put("late_fee", "0");
                invoiceListArray.put(jsonInvoice);
            }

            JSONObject jsonInvoiceList = new JSONObject();
            jsonInvoiceList.put("invoiceList", invoiceListArray);
            jsonInvoiceList.put("main_bank_code", bank_code);
            jsonInvoiceList.put("ord_num", order.orderNo);
            jsonInvoiceList.put("trade_serial_num", order.traceNo);
            jsonInvoiceList.put("type", order.type);
            // Date plus time gives 14 digits at one-second resolution, so two orders built in the
            // same second share this value.
            jsonInvoiceList.put("bank_serial_num", order.txDate + order.txTime);
            jsonInvoiceList.put("serv_code", order.servcode);
            jsonInvoiceList.put("app_phone", UserStorage.getPhoneNum(context));
            invoiceList = jsonInvoiceList.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invoiceList;
    }
}
