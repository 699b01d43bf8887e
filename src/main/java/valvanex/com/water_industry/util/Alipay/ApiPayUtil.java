/*
 * Builds the order string for the Alipay SDK, runs the payment and pulls fields out of its result.
 * The usual order is getOutTradeNo, then getOrderInfo, then signing outside this class. pay is
 * then called on a worker thread, and getResultStatus and getMemo read the returned string.
 */
package valvanex.com.water_industry.util.Alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import valvanex.com.water_industry.util.UrlUtil;

/**
 * 支付宝支付：订单号、订单信息、调用支付、解析结果
 */
public class ApiPayUtil {

    /**
     * 商户订单号
     */
    public static String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
        String key = format.format(new Date());
        // The 10-character MMddHHmmss time is followed by the digits of a random int, which may
        // include a minus sign. Only the first 15 characters are kept.
        key = key + new Random().nextInt();
        return key.substring(0, 15);
    }

    /**
     * 订单信息
     */
    public static String getOrderInfo(String subject, String body, String price, String orderNo) {
        // Every value is wrapped in double quotes and joined with "&". Arguments are inserted as
        // they are, without escaping.
        String orderInfo = "partner=" + "\"" + UrlUtil.PARTNER + "\"";
        orderInfo += "&seller_id=" + "\"" + UrlUtil.SELLER + "\"";
        orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + UrlUtil.NOTIFY_URL_ALIPAY + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }

    /**
     * 调用支付宝支付（耗时，须在子线程调用），返回支付结果
     */
    public static String pay(Activity activity, String orderInfo, String sign) throws Exception {
        // Only the signature is URL-encoded before it is appended. The order info is sent exactly
        // as getOrderInfo built it, so the signature must cover that same string.
        String payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"";
        PayTask payTask = new PayTask(activity);
        return payTask.pay(payInfo, true);
    }

    public static String getResultStatus(String result) {
        return getValue(result, "resultStatus");
    }

    public static String getMemo(String result) {
        return getValue(result, "memo");
    }

    /**
     * The result is split on ";" and the first part shaped like key={value} is used. For example
     * "resultStatus={abc};memo={x}" gives "abc" for resultStatus. A missing key or a null result
     * yields "".
     */
    private static String getValue(String result, String key) {
        if (result == null) {
            return "";
        }
        String[] parts = result.split(";");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].startsWith(key + "={") && parts[i].endsWith("}")) {
                return parts[i].substring(key.length() + 2, parts[i].length() - 1);
            }
        }
        return "";
    }
}
