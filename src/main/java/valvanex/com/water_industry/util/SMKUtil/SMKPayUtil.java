/*
 * Builds payment requests for a payment SDK page, plus the order, trace and request numbers those
 * requests carry. pay fills a map with fixed merchant fields and the caller's trace number, order
 * number, date, time, amount and signature, then hands it to PayPage.Pay. getOrderInfo emits the
 * same fields in the same order as one ampersand-joined string, but without mersign and paytype.
 * The three generators append random digits to the current time, and none of the methods share
 * state.
 */
package valvanex.com.water_industry.util.SMKUtil;

import android.app.Activity;

import com.allelin.base.PayPage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SMKPayUtil {
    /**
     * 调用SDK支付
     *
     */
    public static void pay(Activity act,String orderNo,String mertxTraceNo,String txDate,String txTime,String amount,String mersign) {
        PayPage pay = new PayPage();
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", "");
        map.put("mertxtraceno", mertxTraceNo);
        map.put("merorderno", orderNo);
        map.put("merchantid", "330100450004");
        // Prefixing "" adds nothing to a String argument, but a null amount becomes the text
        // "null" instead of a null value.
        map.put("amount", "" + amount);
        map.put("txdate", txDate);
        map.put("txtime", txTime);
        map.put("orderdesc", "hzsw");
        map.put("mertxtypeid", "TX11");
        map.put("cardnumber", "");
        map.put("mersign", mersign);
        map.put("paytype", "0");
        pay.Pay(act, map);
    }
    

    /**
     * create the order info. 创建订单信息
     *
     */
    public static String getOrderInfo(String mertxTraceNo, String orderNo,String txDate,String txTime, String amount) {
        // Arguments are concatenated as given, with no encoding, so an & or = inside a value would
        // end up inside the string unchanged.
        String  retStr="username=&mertxtraceno=" + mertxTraceNo  //商户流水号
                + "&merorderno=" + orderNo  //商户平台订单编号
                + "&merchantid=" + "330100450004" //商户柜台号
                + "&amount=" + amount  //交易金额
                + "&txdate=" + txDate  //交易日期(YYYYMMDD)
                + "&txtime=" + txTime  //交易时间(HHMMSS)
                + "&orderdesc=" +"hzsw" //订单描述信息
                + "&mertxtypeid="+"TX11"
                + "&cardnumber="
                ;
        return retStr;
    }
    public static String generateOrderNo() {
        Random random = new Random();
        // nextInt(89999) gives 0 to 89998, so rand is 10000 to 99998 and always five digits; a
        // 17-digit timestamp plus "002" plus five digits makes a 25-character order number.
        int rand = random.nextInt(89999) + 10000;
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String date0 = df.format(date);
        String orderNo=date0+"002"+String.valueOf(rand);
        return orderNo;
    }

    public static String generateTraceNo() {
        Random random = new Random();
        // The range is 100000 to 999998, so the suffix is always six digits and the trace number
        // is 26 characters, one longer than generateOrderNo's.
        int rand = random.nextInt(899999) + 100000;
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String date0 = df.format(date);
        String mertxTraceNo=date0+"002"+String.valueOf(rand);
        return mertxTraceNo;
    }

    public static String getReqseq(){
        // Truncating Math.random() * 10000 + 1 gives 1 to 10000, so the suffix has one to five
        // digits and the total length varies.
        int rand = (int) (Math.random() * 10000 + 1);
        String reqseq=System.currentTimeMillis()+String.valueOf(rand);
        return reqseq;
    }
}
