/*
 * Stand-in for the water utility server's data: everything the stand-in answers from, held in memory.
 * Loaded once from the seed file (stubs/server/standin/seed.json); the requests change it.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterState {

    /** users: user_id, phone, password, name */
    final List<JSONObject> users = new ArrayList<JSONObject>();
    /** meters: the Watermeter_infoBean fields that are facts (not sums), plus user (bound user_id or ""), balance, deg0 */
    final List<JSONObject> meters = new ArrayList<JSONObject>();
    /** bills by serv_code, in date order: inv, dt, deg, due, and when paid: paid, by (AP in the app, PJ elsewhere), late, phone, print ("1": invoice printed) */
    final Map<String, List<JSONObject>> bills = new HashMap<String, List<JSONObject>>();
    /** pre-payment operations by serv_code (PerAccountBean fields) */
    final Map<String, List<JSONObject>> preOps = new HashMap<String, List<JSONObject>>();
    final List<JSONObject> articles = new ArrayList<JSONObject>();
    final List<JSONObject> ads = new ArrayList<JSONObject>();
    final List<JSONObject> questions = new ArrayList<JSONObject>();
    final List<JSONObject> msgFlags = new ArrayList<JSONObject>();
    final List<JSONObject> channels = new ArrayList<JSONObject>();
    JSONObject version = new JSONObject();
    JSONObject tiers = new JSONObject();

    /** repairs and complaints (repairModelBean fields + userid, flag B/T) */
    final List<JSONObject> repairs = new ArrayList<JSONObject>();
    final List<JSONObject> reports = new ArrayList<JSONObject>();
    final List<JSONObject> businessOrders = new ArrayList<JSONObject>();
    final List<JSONObject> onePotOrders = new ArrayList<JSONObject>();
    final List<JSONObject> feedback = new ArrayList<JSONObject>();
    final List<JSONObject> invoiceRecords = new ArrayList<JSONObject>();
    final List<JSONObject> alipayNotices = new ArrayList<JSONObject>();
    /** user_id -> flag_name -> sign ("0" on, "1" off) */
    final Map<String, Map<String, String>> msgSigns = new HashMap<String, Map<String, String>>();
    /** mobile -> SMS code last issued */
    final Map<String, String> smsCodes = new HashMap<String, String>();
    /** terminalId -> user_id of the session */
    final Map<String, String> sessions = new HashMap<String, String>();
    final Map<String, String> pushChannels = new HashMap<String, String>();
    /** uploaded photos by name */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    int seq = 1000;

    public static WaterState load(String path) throws Exception {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        WaterState s = new WaterState();
        addAll(s.users, seed.getJSONArray("users"));
        addAll(s.meters, seed.getJSONArray("meters"));
        JSONObject bills = seed.getJSONObject("bills");
        for (String code : bills.keySet()) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            addAll(list, bills.getJSONArray(code));
            s.bills.put(code, list);
        }
        JSONObject ops = seed.getJSONObject("preOps");
        for (String code : ops.keySet()) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            addAll(list, ops.getJSONArray(code));
            s.preOps.put(code, list);
        }
        addAll(s.articles, seed.getJSONArray("articles"));
        addAll(s.ads, seed.getJSONArray("ads"));
        addAll(s.questions, seed.getJSONArray("questions"));
        addAll(s.msgFlags, seed.getJSONArray("msgFlags"));
        addAll(s.channels, seed.getJSONArray("channels"));
        addAll(s.repairs, seed.getJSONArray("repairs"));
        s.version = seed.getJSONObject("version");
        s.tiers = seed.getJSONObject("tiers");
        return s;
    }

    private static void addAll(List<JSONObject> to, JSONArray from) {
        if (from != null) {
            for (int i = 0; i < from.size(); i++) {
                to.add(from.getJSONObject(i));
            }
        }
    }

    synchronized int nextSeq() {
        return ++seq;
    }

    /** The SMS code last issued to this mobile number (what the user would read on the phone). */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    JSONObject userById(String id) {
        for (JSONObject u : users) {
            if (u.getString("user_id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    JSONObject userByPhone(String phone) {
        for (JSONObject u : users) {
            if (u.getString("phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    JSONObject meter(String servCode) {
        for (JSONObject m : meters) {
            if (m.getString("serv_code").equals(servCode)) {
                return m;
            }
        }
        return null;
    }

    List<JSONObject> billsOf(String servCode) {
        List<JSONObject> list = bills.get(servCode);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            bills.put(servCode, list);
        }
        return list;
    }

    List<JSONObject> preOpsOf(String servCode) {
        List<JSONObject> list = preOps.get(servCode);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            preOps.put(servCode, list);
        }
        return list;
    }
}
