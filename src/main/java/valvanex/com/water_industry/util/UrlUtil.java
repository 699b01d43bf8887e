/*
 * Holds the server endpoints and the merchant and partner constants used by the payment and query
 * screens. Most endpoints are BASE_URL followed by an action name, so changing BASE_URL moves all
 * of them together. The ICBC invoke address is the one full external URL.
 */
package valvanex.com.water_industry.util;

public class UrlUtil {
    /**
     * BASE_YJ_URL shares the same host and port but uses a different path root.
     */
    public static final String BASE_URL = "https://mobile.water-service.example:19308/hzsw_app/";
    public static final String BASE_YJ_URL = "https://mobile.water-service.example:19308/terminalServer/szf/";
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    public static final String SELLER = "seller@water-service.example";
    public static final String MERCHANTID = "YOUR_MERCHANT_ID";
    /**
     * BraveRoUtil writes this value as the txId field of every order.
     */
    public static final String txId = "YOUR_BRAVERO_TX_ID";

    //杭州银行
    public static final String GET_SIGN_BRAVERO = UrlUtil.BASE_URL + "hzbankcer-dataSign.action";

    public static final String NOTIFY_URL_BRAVERO = "222";
    /**
     * The four INSERT_PAY_RECORD constants all resolve to the same insertInvoiceInterface5_android
     * action.
     */
    public static final String INSERT_PAY_RECORD_BRAVERO = BASE_URL + "invoiceinterface-insertInvoiceInterface5_android.action";

    //支付宝
    public static final String GET_ALIPAY_SIGN = UrlUtil.BASE_URL + "zfbcer-dataSign.action";
    public static final String NOTIFY_URL_ALIPAY = "111";
    public static final String INSERT_PAY_RECORD_ALIPAY = BASE_URL + "invoiceinterface-insertInvoiceInterface5_android.action";
    public static final String NOTICE_ALIPAY_STATE = BASE_URL + "invoiceinterface-alipaySuccessNotice.action";


    //工行
    public static final String GET_ICBC_SIGN = UrlUtil.BASE_URL + "gsBankCerAction-dataSign.action";
    public static final String INSERT_PAY_RECORD_ICBC = BASE_URL + "invoiceinterface-insertInvoiceInterface5_android.action";
    /**
     * This is an absolute external address and does not depend on BASE_URL.
     */
    public static final String INVOKE_ICBC = "https://mywap2.icbc.com.cn/ICBCWAPBank/servlet/ICBCWAPEBizServlet";   // 调取工行接口地址

    public static final String GET_SIGN_SMK  = UrlUtil.BASE_URL + "smkcer-dataSign.action";
    public static final String INSERT_PAY_RECORD_SMK  = BASE_URL + "invoiceinterface-insertInvoiceInterface5_android.action";


    //进行未缴账单明细查询接口
    public static final String ARREARAGE_INFORMATION = BASE_URL + "usageMessage-getUnPaymentUsage.action";

    //进行预缴记录查询接口
    public static final String RECHANGE_RECODE = BASE_URL + "preacctoper-selectPreAcctOperInfo.action";

    //获取银行卡列表接口
    public static final String GET_BANK_LIST = BASE_URL + "channel-selectChannelList.action";

}
