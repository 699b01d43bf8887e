/*
 * Builds the data for one payment order. getOrderNo makes an order number from the clock and
 * random digits. getOrderInfo and getOrderInfoJsonObj write the same set of order fields, one as
 * an ampersand-joined key=value string and the other as a JSON object that also carries signData.
 * In both, the caller supplies the date, time, order number, amount and return URI, the fixed
 * codes are written in place, and the buyer account is read from UserStorage.
 */
package valvanex.com.water_industry.util.BraveRo;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import valvanex.com.water_industry.util.UrlUtil;
import valvanex.com.water_industry.util.storage.UserStorage;

public class BraveRoUtil {


    /**
     * 创建订单号
     */
    public static String getOrderNo() {
        // Milliseconds since the epoch as decimal text, so order numbers from later calls begin
        // with larger time values.
        String dateTime = System.currentTimeMillis() + "";
        // 生成10以内随机数
        Double double1 = Math.random() * 10;
        // Math.random() is in [0, 1), so each product is in [0, 10) and intValue() truncates it to
        // a single digit 0 to 9. For example, 7.83 gives 7, so the number ends in exactly five
        // digits after the timestamp.
        Double double2 = Math.random() * 10;
        Double double3 = Math.random() * 10;
        Double double4 = Math.random() * 10;
        Double double5 = Math.random() * 10;

        // 将时间和随机数拼你构成订单号
        String orderNo = "DN" + dateTime + double1.intValue() + double2.intValue()
                + double3.intValue() + double4.intValue() + double5.intValue();
        // The result is "DN", then the timestamp, then the five digits, for example "DN" + time +
        // "40719".
        return orderNo;
    }


    /**
     * 生成字符串返回
     */
    public static String getOrderInfo(Context context, String txDate, String txTime, String orderNo, String amount,  String selfURI)

    {
        // 签约合作者身份ID
        String orderInfo = "txId=" + UrlUtil.txId;
        // The transaction code, channel, version, type, seller account and card type are fixed
        // literals and do not depend on the arguments.
        orderInfo += "&txCode=EBYReq";
        // 交易日期
        orderInfo += "&txDate=" + txDate;
        // 交易时间
        orderInfo += "&txTime=" + txTime;
        // 交易渠道
        orderInfo += "&txChan=01";
        // 版本号
        orderInfo += "&txVer=1.00";
        // 交易类型
        orderInfo += "&tranType=03";
        // 订单号
        orderInfo += "&orderNo=" + orderNo;
        // 收款账号
        orderInfo += "&sellAcc=0";

        // Values are concatenated as they are, with no URL encoding, so the Chinese item and
        // subject names appear raw in the string.
        orderInfo += "&itemName=水费";
        orderInfo += "&subjectName=杭州水务";
        // The key is spelled "quantit", and the JSON builder uses the same key. The quantity is
        // always 1.
        orderInfo += "&quantit=" + 1;
        // Price and amount both take the caller's amount, which fits the single unit of quantity.
        orderInfo += "&price=" + amount;
        orderInfo += "&amount=" + amount;
        orderInfo += "&remark=水务";
        // 人民币
        orderInfo += "&currencyType=156";
        // 交易结束后，跳转页面
        orderInfo += "&pageURI=www.baidu.com";
        // 交易完成后自动返回页面链接
        orderInfo += "&selfURI=" + selfURI;

        // Written with an empty value, so the key is still present.
        orderInfo += "&jumpSeconds=";
        // // 个人客户
        orderInfo += "&cardType=00";
        // The buyer account comes from the stored user id for this context.
        orderInfo += "&buyAcc=" + UserStorage.getUserId(context);

        // Unlike the JSON builder, this string has no signData field.
        return orderInfo;

    }


    /**
     * Puts the same fields as getOrderInfo into a JSON object, with every value held as a string,
     * and adds the signature passed in as braveroSignData.
     */
    public static JSONObject getOrderInfoJsonObj(Context context, String txDate, String txTime, String orderNo, String amount, String braveroSignData, String selfURI) throws JSONException {

        JSONObject js = new JSONObject();
        // 签约合作者身份ID
        js.put("txId", UrlUtil.txId);
        js.put("txCode", "EBYReq");
        // 交易日期
        js.put("txDate", txDate);
        // 交易时间
        js.put("txTime", txTime);
        // 交易渠道
        js.put("txChan", "01");
        // 版本号
        js.put("txVer", "1.00");
        // 交易类型
        js.put("tranType", "03");
        // 订单号
        js.put("orderNo", orderNo);
        // 收款账号
        js.put("sellAcc", "0");

        js.put("itemName", "水费");
        js.put("subjectName", "杭州水务");
        // "" + value turns the inputs into strings, so a null amount becomes the text "null"
        // rather than a missing key.
        js.put("quantit", "" + 1);
        js.put("price", "" + amount);
        js.put("amount", "" + amount);
        js.put("remark", "水务");
        // 人民币
        js.put("currencyType", "156");
        // 交易结束后，跳转页面
        js.put("pageURI", "www.baidu.com");
        // 交易完成后自动返回页面链接
        js.put("selfURI", selfURI);

        js.put("jumpSeconds", "");
        // // 个人客户
        js.put("cardType", "00");
        js.put("buyAcc", UserStorage.getUserId(context));
        // The signature is the only field that is not also in the plain string form.
        js.put("signData", braveroSignData);

        return js;

    }
}
