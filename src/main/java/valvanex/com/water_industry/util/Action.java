/*
 * Holds shared constants for remote actions and builds the small JSON replies used to report an
 * outcome: a boolean flag plus a content string. Data_request uses makeErrorJson to turn a caught
 * exception into the same shape as a server reply.
 */
package valvanex.com.water_industry.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Action {

    public static final String login_action = "userLogin-ajaxLogin.action";

    /**
     * Unlike the other column ids this one is a String, which matches the String columnid that
     * Data_request.oa_getArticles takes.
     */
    public static final String zxyw_columnid = "555";
    public static final int jtxw_columnid = 91;
    public static final int zcfg_columnid = 93;
    public static final int tsgg_columnid = 97;
    public static final int szgg_columnid = 111;
    public static final int jszs_columnid = 110;

    /**
     * Returns {"flag":false,"content":errors} as text; if building the JSON throws, the empty
     * initial value is returned.
     */
    public static String makeErrorJson(String errors) {
        String data = "";
            try {
                JSONObject content = new JSONObject();
                content.put("flag", false);
                content.put("content", errors);
                data = content.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return data;
    }
    public static String makeSuccesJson(String msg) {
        String data = "";
         try {
                JSONObject content = new JSONObject();
                content.put("flag", true);
                content.put("content", msg);
                data = content.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return data;
    }

    //获取电蓝档案url
    public static String getDLfileUrl(String id) {

        // The id is appended without escaping.
        String action_url = "https://mobile.water-utility.example:19308/hzsw_app/ordBusinessMid-downLoadContact.action" +
                "?ordBusinessMidSearch.id=" + id;

        return action_url;
    }
}
