/*
 * Wraps each server call as a static method that builds a query string from its arguments and
 * returns HCGPSHttpsDeal's response text unchanged, so callers parse the reply. Three routes are
 * used: doHttpsGet with a relative action name, sendHttpsGet with the terminal-server base plus an
 * action word, or sendHttpsGet and doHttpsPost with a full address. Only values passed through
 * encodeParam are URL-escaped; the rest are joined as given. Some calls read the user id or phone
 * from UserStorage through the application context when they run, so a user must already be
 * stored.
 */
package valvanex.com.water_industry.util;

import android.util.Log;

import com.android.hcframe.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import valvanex.com.water_industry.WaterApplication;
import valvanex.com.water_industry.net.HCGPSHttpsDeal;
import valvanex.com.water_industry.util.storage.UserStorage;

//网络请求
public class Data_request {

    /**
     * Logs in against the terminal server; besides the escaped credentials it sends a fixed appId
     * of 123 and the current time as operaTime.
     */
    public static String HClogin_action(String username, String password,String terminalId) {
        String data = "";
        try {
             // The timestamp contains a space and colons, so it is escaped here; if that fails,
             // data stays empty and operaTime is sent with no value.
             data = URLEncoder.encode(ToastUtil.getDate("yyyy-MM-dd HH:mm:ss", new Date().getTime()), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passing every credential through encodeParam keeps a '&' or '=' inside a password from
        // splitting the query.
        String params = "account=" + encodeParam(username) + "&password=" + encodeParam(password)
                + "&terminalId=" + encodeParam(terminalId) + "&appId=123" + "&operaTime=" + data;
        String url_s = "https://mobile.water-utility.example:19308/terminalServer/szf/";
        String action = "login";
        String response = HCGPSHttpsDeal.sendHttpsGet(url_s, action, params);
        return response;
    }

    /**
     * Escapes one value as UTF-8 form text, e.g. "a b&c" becomes "a+b%26c". String.valueOf turns a
     * null argument into the four letters null, which are then sent; if the charset lookup fails,
     * the raw text is returned and the request still goes out.
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text;
        }
    }

    /**
     * All four values are appended without escaping, so they must already be URL-safe.
     */
    public static String HCBindChannel(String imei, String channelID,String versioncode,String ptype) {
        String params = "imei=" + imei + "&channelID=" + channelID
                + "&versioncode=" + versioncode+ "&ptype=" + ptype;
        String url_s = "https://mobile.water-utility.example:19308/terminalServer/szf/";
        String action = "registerchannelid";
        String response = HCGPSHttpsDeal.sendHttpsGet(url_s, action, params);
        return response;
    }

    /**
     * Requests the rows from row_begin to row_end for one column; the int column ids in Action
     * must be turned into text before being passed here.
     */
    public static String oa_getArticles(int startrow,int endrow,String columnid) {

        String action_url = "oa-getArticles.action";
        String params = "article.columnid=" + columnid
                + "&article.row_begin=" + startrow + "&article.row_end="
                + endrow;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    /**
     * Same paging parameters as oa_getArticles, with no column filter.
     */
    public static String oa_getNews(int startrow,int endrow) {
        String action_url = "oa-getNews.action";
        String params = "article.row_begin=" + startrow + "&article.row_end="
                + endrow;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    public static String searchInfo(String serv_code) {

        String action_url = "servMessage-ServInfoSingle.action";
        String params = "serv_code=" + serv_code;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;

    }
    public static String servMessage_ServInfoByUserid(String userID) {

        String action_url = "servMessage-ServInfoByUserid.action";
        String params = "userid=" + userID;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
    /**
     * BORT is sent unchanged as repairModel.flag.
     */
    public static String oa_findHistory(String userID,String BORT) {

        String action_url = "oa-findHistory.action";
        String params = "repairModel.userid=" + userID
                + "&repairModel.flag=" + BORT;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
    public static String oa_orderList(String app_phone,String order_type) {
        String action_url = "oa-orderList.action";
        String params = "t_order.app_phone=" + app_phone
                + "&t_order.order_type=" + order_type;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    /**
     * Data must be a ready-made query fragment such as "a=1&b=2"; it is joined after the user id
     * with a single '&' and is not escaped.
     */
    public static String oa_OnlinRepair(String UserId,String Data) {

        String action_url = "oa-OnlinRepair.action";
        String params = "repairModel.userid=" + UserId + "&" + Data;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    /**
     * Same shape as oa_OnlinRepair, including the repairModel.userid key, but a different action.
     */
    public static String oa_OnlinTousu(String UserId,String Data) {
        String action_url = "oa-OnlinTousu.action";
        String params = "repairModel.userid=" + UserId + "&" + Data;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
    public static String usageMessage_UsagePojoList(String serv_code) {

        String action_url = "usageMessage-UsagePojoList.action";
        String params = "serv_code=" + serv_code;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
    public static String usageMessage_UsagePojoList_withDate(String serv_code,String Date) {

        String action_url = "usageMessage-UsagePojoList.action";
        // Date is appended straight after the service code with no separator, so it must carry its
        // own leading '&' and key, e.g. "&k=v"; otherwise it merges into the serv_code value.
        String params = "serv_code=" + serv_code+Date;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
    public static String paymentMessage_paymentInfo(String serv_code) {
        String action_url = "paymentMessage-paymentInfo.action";
        String params = "serv_code=" + serv_code;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    public static String oa_onePotSelect(String phone,String serv_code,String payType) {
        String action_url = "oa-onePotSelect.action";
        // The phone goes into t_order.user_pass and the service code into t_order.order_id; both
        // are escaped, while payType is appended as given.
        String params = "t_order.user_pass=" + encodeParam(phone)
                + "&t_order.order_id=" + encodeParam(serv_code) + "&t_order.order_type="
                + payType;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
    public static String oa_onePotInsert(String action,String params) {        String action_url = "oa-onePotInsert.action";
        // Sends option=<action> immediately followed by params, so params has to begin with '&'.
        // The one-argument overload further down sends a caller-built query with no option prefix.
        String params0 = "option="+action+params;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params0);
        return response;
    }
    public static String insertUserServiceRelate(String user_id, String serv_code) {
        String action_url = "userservicerelate-insertUserServiceRelate.action";
        // The phone is read from UserStorage when this runs, so the binding carries whichever
        // number is stored at that moment.
        String params = "userServiceRelateEdit.user_id="
                + user_id + "&userServiceRelateEdit.serv_code=" + serv_code
                + "&userServiceRelateEdit.phone=" + UserStorage.getPhoneNum(WaterApplication.getContext());
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    public static String usagestep_getStepList(String serv_code,String date_start,String date_end) {
        String action_url = "usagestep-getStepList.action";
        String params = "serv_code=" + serv_code + "&date_start=" + date_start
                + "&date_end=" + date_end;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
    public static String usagestep_getStepListAll(String serv_code) {
        String action_url = "usagestep-getStepListAll.action";
        String params = "serv_code=" + serv_code;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
    /**
     * Takes serv_code first, the reverse of insertUserServiceRelate, although both send the same
     * two keys.
     */
    public static String removeUserServiceRelate(String serv_code, String user_id) {
        String action_url = "userservicerelate-removeUserServiceRelate.action";
        String params = "userServiceRelateEdit.user_id="
                + user_id + "&userServiceRelateEdit.serv_code=" + serv_code;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    /**
     * New password comes first and user id second; both are escaped before sending.
     */
    public static String updateMobileUser(String ps_new, String user_id) {
        String action_url = "mobileuser-updateMobileUser.action";
        String params = "mobileUserEdit.user_id="
                + encodeParam(user_id) + "&mobileUserEdit.password=" + encodeParam(ps_new);
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    public static String versionupdate() {
        String action_url = "versionupdate-selectCurrentVersion.action";
        String params = "";
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
        //常见问题根据标题查找答案

    public static String questionanswer(String search_key) {
        String action_url = "questionanswer-selectQuestionAnswer.action";
        // The search key is escaped so spaces, non-ASCII text and '&' reach the server intact.
        String params = "questionAnswerSearch.search_key=" + encodeParam(search_key);
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;

    }

    public static String mobilefeedback(String phone, String content) {
        String action_url = "mobilefeedback-insertFeedback.action";
        String params = "feedbackEdit.phone=" + encodeParam(phone)
                + "&feedbackEdit.content=" + encodeParam(content);
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    /**
     * The account value is sent twice, as account and as mobile, without escaping.
     */
    public static String getCode(String type,String acount) {
        String url_s = "https://mobile.water-utility.example:19308/terminalServer/szf/";
        String action = "getCode";
        String params = "type=" + type
                + "&account=" + acount+ "&mobile=" + acount;
        String response = HCGPSHttpsDeal.sendHttpsGet(url_s, action, params);
        return response;
    }

    /**
     * Uses the same type and doubled account/mobile fields as getCode, adding the code value.
     */
    public static String checkCode(String type, String acount, String code) {
        String url_s = "https://mobile.water-utility.example:19308/terminalServer/szf/";
        String action = "checkCode";
        String params = "type=" + type
                + "&account=" + acount+ "&code=" + code+ "&mobile=" + acount;
        String response = HCGPSHttpsDeal.sendHttpsGet(url_s, action, params);
        return response;
    }

    /**
     * As in regetPwd and passwdedit, every field here is escaped, since passwords can hold any
     * character.
     */
    public static String registere(String ps, String acount, String code) {
        String url_s = "https://mobile.water-utility.example:19308/terminalServer/szf/";
        String action = "registere";
        String params = "password=" + encodeParam(ps)
                + "&account=" + encodeParam(acount) + "&mobile=" + encodeParam(acount)
                + "&code=" + encodeParam(code);
        String response = HCGPSHttpsDeal.sendHttpsGet(url_s, action, params);
        return response;
    }

    /**
     * Differs from registere only in the action word and in naming the password field newpwd.
     */
    public static String regetPwd(String ps, String acount, String code) {
        String url_s = "https://mobile.water-utility.example:19308/terminalServer/szf/";
        String action = "regetPwd";
        String params = "newpwd=" + encodeParam(ps)
                + "&account=" + encodeParam(acount) + "&mobile=" + encodeParam(acount)
                + "&code=" + encodeParam(code);
        String response = HCGPSHttpsDeal.sendHttpsGet(url_s, action, params);
        return response;
    }

    /**
     * Argument order is old password, account, new password; they are sent as passwdold, account
     * and passwdnew.
     */
    public static String passwdedit(String old, String acount, String ps_new) {
        String url_s = "https://mobile.water-utility.example:19308/terminalServer/szf/";
        String action = "passwdedit";
        String params = "passwdnew=" + encodeParam(ps_new)
                + "&account=" + encodeParam(acount) + "&passwdold=" + encodeParam(old);
        String response = HCGPSHttpsDeal.sendHttpsGet(url_s, action, params);
        return response;
    }

    public static String logout(String terminalId) {
        String url_s = "https://mobile.water-utility.example:19308/terminalServer/szf/";
        String action = "logout";
        // terminalId is sent unescaped, unlike in HClogin_action.
        String params = "terminalId=" + terminalId;
        String response = HCGPSHttpsDeal.sendHttpsGet(url_s, action, params);
        return response;
    }

    public static String mobilereportinfo_select(String app_phone) {
        String action_url = "mobilereportinfo-selectMobileReportInfo.action";
        String params = "mobileReportInfoSearch.link_phone=" + app_phone;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;

    }

    /**
     * params must be the complete query string; nothing is added or escaped here.
     * ordBusinessMid_insert follows the same rule.
     */
    public static String mobilereportinfo_insert(String params) {
        String action_url = "mobilereportinfo-insertMobileReportInfo.action";
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    public static String ordBusinessMid_insert(String params) {
        String action_url = "ordBusinessMid-insertOrdBusinessMid.action";
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    public static String servMessage_updateMobile(String serv_code,String link_mobile) {
        String action_url = "servMessage-updateMobile.action";
        String params = "serv_code=" + serv_code + "&link_mobile="
                + link_mobile;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    public static String ordBusinessMid_select(String app_phone, String ord_type) {
        String action_url = "ordBusinessMid-selectOrdBusinessMid.action";
        String params = "ordBusinessMidSearch.app_phone="
                + app_phone + "&ordBusinessMidSearch.ord_type=" + ord_type;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
    /**
     * This overload filters by service code instead of phone and always sends ord_type 20.
     */
    public static String ordBusinessMid_select(String servcode) {
        String action_url = "ordBusinessMid-selectOrdBusinessMid.action";
        String params = "ordBusinessMidSearch.serv_code="
                + servcode + "&ordBusinessMidSearch.ord_type=20";
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    public static String ordBusinessMid_select(String app_phone, String ord_type,
                                               String  subscribe_type) {
        String action_url = "ordBusinessMid-selectOrdBusinessMid.action";
        // subscribe_type goes under the ordBusinessMidEdit prefix while the other two keys use
        // ordBusinessMidSearch.
        String params = "ordBusinessMidSearch.app_phone="
                + app_phone + "&ordBusinessMidSearch.ord_type=" + ord_type
                + "&ordBusinessMidEdit.subscribe_type=" + subscribe_type;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
    public static String updateUsermsgManage(String flag,int KG) {

        String action_url = "usermsgmanage-updateUsermsgManage.action";
        // flag is used as the parameter name itself and KG as its value, so flag "x" with KG 1
        // sends usermsgManageEdit.userid=<stored id>&x=1.
        String params = "usermsgManageEdit.userid=" + UserStorage.getUserId(WaterApplication.getContext())
                + "&"+flag+"="+KG;
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }
    public static String getUsermsgManage() {

        String action_url = "usermsgmanage-selectMyMsgManage.action";
        String params = "usermsgManageSearch.userid=" + UserStorage.getUserId(WaterApplication.getContext());
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    /**
     * Logs the full address and parameters at info level, then uses the two-argument sendHttpsGet
     * with a complete address rather than a relative action.
     */
    public static String smk_dataSign(String parem) {

        Log.i("smkSignGet","url=https://mobile.water-utility.example:19308/hzsw_app/smkcer-dataSign.action,params="
                +parem);
        return HCGPSHttpsDeal.sendHttpsGet(
                "https://mobile.water-utility.example:19308/hzsw_app/smkcer-dataSign.action", parem); // 签章机
    }
    /**
     * Same pattern as smk_dataSign, with a different signing action and log tag.
     */
    public static String hzbankcer_dataSign(String parem) {
        Log.i("braveroSignGet","url=https://mobile.water-utility.example:19308/hzsw_app/hzbankcer-dataSign.action,params="
                +parem);
        return HCGPSHttpsDeal.sendHttpsGet(
                "https://mobile.water-utility.example:19308/hzsw_app/hzbankcer-dataSign.action", parem);
    }

    public static String index_advertisement() {
        String action_url = "advertisement-selectAdvertisementApp.action";
        String params = "";
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    /**
     * Unlike getThisUsage, which uses a relative action, this builds the full address and calls
     * sendHttpsGet.
     */
    public static String getUnPaymentUsage(String serv_code) {
        String action_url = "https://mobile.water-utility.example:19308/hzsw_app/usageMessage-getUnPaymentUsage.action";
        String params = "serv_code=" + serv_code;
        String response = HCGPSHttpsDeal.sendHttpsGet(action_url, params);
        return response;
    }

    /**
     * Sends a caller-built query with no option= prefix, unlike the two-argument overload.
     */
    public static String oa_onePotInsert(String params) {
        String action_url = "oa-onePotInsert.action";
        String response = HCGPSHttpsDeal.doHttpsGet(action_url, params);
        return response;
    }

    /**
     * Posts the invoice payload as the request body. Any exception, including a
     * NullPointerException from switching on a null payMode, is caught and returned as an error
     * JSON string from Action.makeErrorJson, so callers always get text back.
     */
    public static String insertInvoiceInterface(String invoiceInterfaceList, String payMode) {
        try{
            String action_url = "";
            // Each of the four listed pay modes maps to the same endpoint; any other value leaves
            // action_url empty and the post is still attempted with it.
            switch (payMode){
                case "0003":
                    action_url = "https://mobile.water-utility.example:19308/hzsw_app/"+
                            "invoiceinterface-insertInvoiceInterface5_android.action";
                    break;
                case "0004":
                    action_url = "https://mobile.water-utility.example:19308/hzsw_app/"+
                            "invoiceinterface-insertInvoiceInterface5_android.action";
                    break;
                case "0021":
                    action_url = "https://mobile.water-utility.example:19308/hzsw_app/"+
                            "invoiceinterface-insertInvoiceInterface5_android.action";
                    break;
                case "0023":
                    action_url = "https://mobile.water-utility.example:19308/hzsw_app/"+
                            "invoiceinterface-insertInvoiceInterface5_android.action";
                    break;

            }
            Log.i("insertDB","url="+action_url+",params="+invoiceInterfaceList);
            return HCGPSHttpsDeal.doHttpsPost(action_url, invoiceInterfaceList);
        } catch (Exception e) {
            e.printStackTrace();
            return Action.makeErrorJson(e.getMessage());
        }
    }

    /**
     * 获取银行列表
     */
    public static String obtainBankList() throws Exception {
        String action_url = "https://mobile.water-utility.example:19308/hzsw_app/channel-selectChannelList.action";

        // Passes null rather than an empty string as the parameter list.
        return HCGPSHttpsDeal.sendHttpsGet(action_url, null);
    }

    /**
     * 通知服务器支付宝缴费结果
     */
    public static String noticeServerAlipayState(String orderInfo) throws Exception {
        String action_url = "https://mobile.water-utility.example:19308/hzsw_app/invoiceinterface-alipaySuccessNotice.action";

        // orderInfo is sent as the whole query string.
        return HCGPSHttpsDeal.sendHttpsGet(action_url, orderInfo);
    }

    public static String obtainAlipaySign(String orderInfo) throws Exception{
        // 获取服务端签名
        Log.i("alipaySignGet","url=https://mobile.water-utility.example:19308/hzsw_app/zfbcer-dataSign.action,params="
                +orderInfo);
        String action_url = "https://mobile.water-utility.example:19308/hzsw_app/zfbcer-dataSign.action";

        // Unlike the other signing calls, this one posts orderInfo as a body instead of sending it
        // as a query.
        return HCGPSHttpsDeal.doHttpsPost(action_url, orderInfo);
    }

    /**
     * The caller supplies the complete address and the post body is empty, so everything the
     * server needs must be in that address.
     */
    public static String obtainIcbcSign(String url) throws Exception{
        // 获取服务端签名
        return HCGPSHttpsDeal.doHttpsPost(url, "");
    }

    /**
     * 加载充值金额
     */
    public static String selectPreAcctOperInfo(String serv_code) {
        String action_url = "https://mobile.water-utility.example:19308/hzsw_app/preacctoper-selectPreAcctOperInfo.action";

        return HCGPSHttpsDeal.sendHttpsGet(action_url, "serv_code=" + serv_code);
    }

    public static String getThisUsage(String serv_code){
        String action_url = "usageMessage-getThisUsage.action";

        return HCGPSHttpsDeal.doHttpsGet(action_url, "serv_code=" + serv_code);
    }
//    更新推送消息
    public static String updateIsMessage(String is_message,String phone){
        String action_url = "servMessage-updateIsMessage.action";

        // The user id comes from UserStorage when this runs; is_message and phone are appended
        // unescaped.
        return HCGPSHttpsDeal.doHttpsGet(action_url, "user_id=" + UserStorage.getUserId(WaterApplication.getContext())
                + "&is_message="+is_message+"&app_phone="+phone);
    }
}
