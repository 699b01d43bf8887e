/*
 * Stand-in for the water utility server's actions (…/terminalServer/szf/<action> and …/hzsw_app/<action>.action,
 * the photo upload, article pages and pictures). Every answer is computed from WaterState and the request,
 * in the reply shapes the app's code reads (szf: code/msg/body; hzsw_app: flag/content and data keys).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class WaterService {

    static final String BASE = "https://mobile.water-utility.example:19308/hzsw_app/";
    private static final Pattern ESCAPED = Pattern.compile("%[0-9A-Fa-f]{2}");

    static class Reply {
        int status = 200;
        String text = "";
        byte[] bytes;
        String contentType;

        static Reply json(Object o) {
            Reply r = new Reply();
            r.text = o instanceof String ? (String) o : JSON.toJSONString(o);
            return r;
        }
    }

    final WaterState state;
    private final PrivateKey signKey;
    private final Certificate signCert;
    private final Random random = new Random();

    WaterService(WaterState state, PrivateKey signKey, Certificate signCert) {
        this.state = state;
        this.signKey = signKey;
        this.signCert = signCert;
    }

    Reply handle(String method, String path, Map<String, String> params, byte[] body, String contentType) throws Exception {
        synchronized (state) {
            if (path.startsWith("/terminalServer/szf/")) {
                return Reply.json(szf(path.substring("/terminalServer/szf/".length()), params));
            }
            if (path.startsWith("/hzsw_app/img/")) {
                return picture(path.substring("/hzsw_app/img/".length()));
            }
            if (path.startsWith("/hzsw_app/upload/")) {
                return uploaded(path.substring("/hzsw_app/upload/".length()));
            }
            if (path.startsWith("/hzsw_app/") && path.endsWith(".action")) {
                String action = path.substring("/hzsw_app/".length(), path.length() - ".action".length());
                return hzsw(action, params, body);
            }
            return notFound();
        }
    }

    private static Reply notFound() {
        Reply r = new Reply();
        r.status = 404;
        return r;
    }

    /** a parameter, URL-decoded once by the server; a second encoding layer (as the forms send) is removed too */
    private static String p(Map<String, String> params, String key) {
        String v = params.get(key);
        if (v == null) {
            return "";
        }
        if (ESCAPED.matcher(v).find()) {
            v = StandInServer.decode(v);
        }
        return v.trim();
    }

    // ------------------------------------------------------------------ terminalServer/szf

    private JSONObject szf(String action, Map<String, String> q) {
        if (action.equals("login")) {
            JSONObject u = state.userByPhone(p(q, "account"));
            if (u == null) {
                return code(2, "该账号不存在");
            }
            if (!u.getString("password").equals(p(q, "password"))) {
                return code(1, "账号或密码错误");
            }
            state.sessions.put(p(q, "terminalId"), u.getString("user_id"));
            JSONObject body = new JSONObject();
            body.put("user_id", u.getString("user_id"));
            body.put("token", UUID.randomUUID().toString().replace("-", ""));
            JSONObject r = code(0, "登录成功");
            r.put("body", body);
            return r;
        }
        if (action.equals("getCode")) {
            String mobile = p(q, "mobile");
            String type = p(q, "type");
            if (!mobile.matches("1\\d{10}")) {
                return code(1, "手机号码格式不正确");
            }
            boolean known = state.userByPhone(mobile) != null;
            if (type.equals("1") && known) {
                return code(1, "该手机号已注册");
            }
            if (type.equals("2") && !known) {
                return code(1, "该手机号未注册");
            }
            String c = String.format("%06d", random.nextInt(1000000));
            state.smsCodes.put(mobile, c);
            return code(0, "验证短信已发送");
        }
        if (action.equals("checkCode")) {
            return codeMatches(q) ? code(0, "验证成功") : code(1, "验证码错误");
        }
        if (action.equals("registere")) {
            String account = p(q, "account");
            if (!codeMatches(q)) {
                return code(1, "验证码错误");
            }
            if (state.userByPhone(account) != null) {
                return code(1, "该手机号已注册");
            }
            if (p(q, "password").length() < 6) {
                return code(1, "密码不能少于6位");
            }
            JSONObject u = new JSONObject();
            String id = "U" + state.nextSeq();
            while (state.userById(id) != null) {
                id = "U" + state.nextSeq();
            }
            u.put("user_id", id);
            u.put("phone", account);
            u.put("password", p(q, "password"));
            u.put("name", "");
            state.users.add(u);
            state.smsCodes.remove(p(q, "mobile"));
            return code(0, "注册成功");
        }
        if (action.equals("regetPwd")) {
            JSONObject u = state.userByPhone(p(q, "account"));
            if (!codeMatches(q)) {
                return code(1, "验证码错误");
            }
            if (u == null) {
                return code(1, "该手机号未注册");
            }
            if (p(q, "newpwd").length() < 6) {
                return code(1, "密码不能少于6位");
            }
            u.put("password", p(q, "newpwd"));
            state.smsCodes.remove(p(q, "mobile"));
            return code(0, "密码重置成功");
        }
        if (action.equals("passwdedit")) {
            JSONObject u = state.userByPhone(p(q, "account"));
            if (u == null || !u.getString("password").equals(p(q, "passwdold"))) {
                return code(1, "原密码错误");
            }
            if (p(q, "passwdnew").length() < 6) {
                return code(1, "密码不能少于6位");
            }
            u.put("password", p(q, "passwdnew"));
            return code(0, "密码修改成功");
        }
        if (action.equals("logout")) {
            return state.sessions.remove(p(q, "terminalId")) != null ? code(0, "退出成功") : code(1, "未登录");
        }
        if (action.equals("registerchannelid")) {
            if (p(q, "channelID").isEmpty()) {
                return code(1, "缺少channelID");
            }
            state.pushChannels.put(p(q, "imei"), p(q, "channelID"));
            return code(0, "绑定成功");
        }
        return code(404, "未知接口: " + action);
    }

    private boolean codeMatches(Map<String, String> q) {
        String issued = state.smsCodes.get(p(q, "mobile"));
        return issued != null && issued.equals(p(q, "code"));
    }

    private static JSONObject code(int code, String msg) {
        JSONObject r = new JSONObject();
        r.put("code", code);
        r.put("msg", msg);
        r.put("body", new JSONObject());
        return r;
    }

    private static JSONObject flag(boolean flag, String content) {
        JSONObject r = new JSONObject();
        r.put("flag", flag);
        r.put("content", content);
        return r;
    }

    // ------------------------------------------------------------------ hzsw_app

    private Reply hzsw(String action, Map<String, String> q, byte[] body) throws Exception {
        if (action.equals("advertisement-selectAdvertisementApp")) {
            JSONArray list = new JSONArray();
            for (JSONObject ad : state.ads) {
                JSONObject o = new JSONObject();
                o.put("img_path", BASE + "img/" + ad.getString("img") + ".png");
                String doc = ad.getString("docid");
                o.put("url", doc == null || doc.isEmpty() ? "" : articleUrl(doc));
                list.add(o);
            }
            return Reply.json(withList(flag(true, ""), "datalist", list));
        }
        if (action.equals("oa-getNews") || action.equals("oa-getArticles")) {
            String column = action.equals("oa-getNews") ? null : p(q, "article.columnid");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject a : state.articles) {
                boolean news = a.getBooleanValue("pic");
                if (column == null ? news : (column.isEmpty() || column.equals(a.getString("columnid")))) {
                    found.add(a);
                }
            }
            Collections.sort(found, (x, y) -> y.getString("date").compareTo(x.getString("date")));
            // rows counted from 1, row_end included
            int from = Math.max(1, intOf(p(q, "article.row_begin"), 1));
            int to = Math.min(found.size(), intOf(p(q, "article.row_end"), found.size()));
            JSONArray list = new JSONArray();
            for (int i = from; i <= to; i++) {
                list.add(newsBean(found.get(i - 1)));
            }
            return Reply.json(withList(flag(true, ""), "articles", list));
        }
        if (action.equals("oa-showArticle")) {
            for (JSONObject a : state.articles) {
                if (a.getString("docid").equals(p(q, "article.docid"))) {
                    Reply r = new Reply();
                    r.contentType = "text/html;charset=UTF-8";
                    r.text = "<html><head><meta charset=\"utf-8\"><title>" + a.getString("subject") + "</title></head><body><h3>"
                            + a.getString("subject") + "</h3><p>" + a.getString("date") + " " + a.getString("author")
                            + "</p><p>" + a.getString("text") + "</p></body></html>";
                    return r;
                }
            }
            return notFound();
        }
        if (action.equals("servMessage-ServInfoByUserid")) {
            JSONArray list = new JSONArray();
            for (JSONObject m : state.meters) {
                if (m.getString("user").equals(p(q, "userid"))) {
                    list.add(meterView(m));
                }
            }
            return Reply.json(withList(flag(true, ""), "servInfos", list));
        }
        if (action.equals("servMessage-ServInfoSingle")) {
            JSONArray list = new JSONArray();
            JSONObject m = state.meter(p(q, "serv_code"));
            if (m != null) {
                JSONObject v = new JSONObject();
                for (String k : new String[]{"serv_code", "serv_name", "serv_address", "caliber", "ticket_no", "steel_no",
                        "trade_type_name", "service_class_name", "date_activated"}) {
                    v.put(k, m.getString(k));
                }
                JSONObject owner = state.userById(m.getString("user"));
                v.put("bind_phone", owner == null ? "" : owner.getString("phone"));
                v.put("degree", meterView(m).getString("degree"));
                list.add(v);
            }
            return Reply.json(withList(flag(true, ""), "servInfo", list));
        }
        if (action.equals("usageMessage-getUnPaymentUsage") || action.equals("usageMessage-UsagePojoList")) {
            JSONObject m = state.meter(p(q, "serv_code"));
            JSONArray list = new JSONArray();
            if (m != null) {
                boolean unpaid = action.equals("usageMessage-getUnPaymentUsage");
                String start = p(q, "date_start");
                String end = p(q, "date_end");
                for (JSONObject b : billViews(m)) {
                    String dt = b.getString("collection_dt");
                    if (unpaid ? !b.getString("payment_status").equals("2")
                            : (start.isEmpty() || dt.compareTo(start) >= 0) && (end.isEmpty() || dt.compareTo(end) <= 0)) {
                        list.add(b);
                    }
                }
                Collections.reverse(list);
            }
            JSONObject r = withList(flag(m != null, m == null ? "户号不存在" : ""), "usagetInfo", list);
            r.put("balance", m == null ? "0.00" : money(cents(m.getString("balance"))));
            return Reply.json(r);
        }
        if (action.equals("usageMessage-getThisUsage")) {
            JSONObject m = state.meter(p(q, "serv_code"));
            List<JSONObject> views = m == null ? new ArrayList<JSONObject>() : billViews(m);
            if (views.isEmpty()) {
                return Reply.json(flag(false, "无用水记录"));
            }
            JSONObject r = views.get(views.size() - 1);
            r.put("flag", true);
            return Reply.json(r);
        }
        if (action.equals("usagestep-getStepList") || action.equals("usagestep-getStepListAll")) {
            JSONObject m = state.meter(p(q, "serv_code"));
            String start = p(q, "date_start");
            String end = p(q, "date_end");
            JSONObject r = new JSONObject();
            JSONArray usage = new JSONArray();
            JSONArray[] steps = {new JSONArray(), new JSONArray(), new JSONArray()};
            if (m != null) {
                for (JSONObject b : billViews(m)) {
                    String dt = b.getString("collection_dt");
                    if ((start.isEmpty() || dt.compareTo(start) >= 0) && (end.isEmpty() || dt.compareTo(end) <= 0)) {
                        // tier usage for a tiered meter, collection_usage (without tiers) for the others
                        boolean step = "1".equals(m.getString("is_step"));
                        b.put("collection_usage", step ? "0" : b.getString("collection_usage"));
                        usage.add(b);
                        for (int i = 0; i < 3; i++) {
                            JSONObject s = new JSONObject();
                            s.put("step_usage", step ? b.getString("usage_q" + (i + 1)) : "0");
                            s.put("collection_dt", dt);
                            steps[i].add(s);
                        }
                    }
                }
                JSONObject v = meterView(m);
                r.put("rest_q1", String.valueOf(v.getIntValue("rest_q1")));
                r.put("rest_q2", String.valueOf(v.getIntValue("rest_q2")));
            }
            r.put("usagetInfo", usage);
            r.put("step1", steps[0]);
            r.put("step2", steps[1]);
            r.put("step3", steps[2]);
            return Reply.json(r);
        }
        if (action.equals("paymentMessage-paymentInfo")) {
            JSONObject m = state.meter(p(q, "serv_code"));
            JSONArray list = new JSONArray();
            if (m != null) {
                for (JSONObject b : billViews(m)) {
                    if (b.getString("payment_status").equals("2")) {
                        JSONObject o = new JSONObject();
                        for (String k : new String[]{"invoice_id", "collection_dt", "fee_amount", "late_fee", "payment_amount",
                                "payment_date", "payment_method", "app_phone"}) {
                            o.put(k, b.getString(k));
                        }
                        list.add(o);
                    }
                }
            }
            return Reply.json(withList(flag(m != null, m == null ? "户号不存在" : ""), "paymentInfo", list));
        }
        if (action.equals("preacctoper-selectPreAcctOperInfo")) {
            JSONObject m = state.meter(p(q, "serv_code"));
            if (m == null) {
                return Reply.json(flag(false, "户号不存在"));
            }
            List<JSONObject> ops = new ArrayList<JSONObject>(state.preOpsOf(m.getString("serv_code")));
            Collections.reverse(ops);
            JSONObject r = withList(flag(true, ""), "datalist", new JSONArray(new ArrayList<Object>(ops)));
            r.put("balance", money(cents(m.getString("balance"))));
            return Reply.json(r);
        }
        if (action.equals("questionanswer-selectQuestionAnswer")) {
            String key = p(q, "questionAnswerSearch.search_key");
            JSONArray list = new JSONArray();
            if (!key.isEmpty()) {
                for (JSONObject qa : state.questions) {
                    boolean hit = qa.getString("q").contains(key);
                    for (Object k : qa.getJSONArray("keys")) {
                        hit |= key.contains((String) k);
                    }
                    if (hit) {
                        JSONObject o = new JSONObject();
                        o.put("content", qa.getString("a"));
                        o.put("img_path", qa.getString("img").isEmpty() ? "" : BASE + "img/" + qa.getString("img") + ".png");
                        list.add(o);
                    }
                }
            }
            if (list.isEmpty()) {
                return Reply.json(flag(false, "抱歉，没有找到相关答案，请换个问法或拨打客服热线"));
            }
            return Reply.json(withList(flag(true, ""), "datalist", list));
        }
        if (action.equals("mobilefeedback-insertFeedback")) {
            String content = p(q, "feedbackEdit.content");
            if (content.isEmpty()) {
                return Reply.json(flag(false, "反馈内容不能为空"));
            }
            JSONObject f = new JSONObject();
            f.put("phone", p(q, "feedbackEdit.phone"));
            f.put("content", content);
            f.put("time", now());
            state.feedback.add(f);
            return Reply.json(flag(true, "提交成功"));
        }
        if (action.equals("usermsgmanage-selectMyMsgManage")) {
            String uid = p(q, "usermsgManageSearch.userid");
            if (state.userById(uid) == null) {
                return Reply.json(flag(false, "用户不存在"));
            }
            JSONArray list = new JSONArray();
            for (JSONObject f : state.msgFlags) {
                JSONObject o = new JSONObject();
                String sign = signOf(uid, f.getString("flag_name"));
                o.put("flag_name", f.getString("flag_name"));
                o.put("name", f.getString("name"));
                o.put("sign", sign);
                o.put("sign_name", sign.equals("0") ? "已开启" : "已关闭");
                list.add(o);
            }
            return Reply.json(withList(flag(true, ""), "data", list));
        }
        if (action.equals("usermsgmanage-updateUsermsgManage")) {
            String uid = p(q, "usermsgManageEdit.userid");
            if (state.userById(uid) == null) {
                return Reply.json(flag(false, "用户不存在"));
            }
            int changed = 0;
            for (JSONObject f : state.msgFlags) {
                String v = p(q, "usermsgManageEdit." + f.getString("flag_name"));
                if (v.equals("0") || v.equals("1")) {
                    signs(uid).put(f.getString("flag_name"), v);
                    changed++;
                }
            }
            return Reply.json(changed > 0 ? flag(true, "设置成功") : flag(false, "没有要修改的设置"));
        }
        if (action.equals("userservicerelate-insertUserServiceRelate")) {
            String uid = p(q, "userServiceRelateEdit.user_id");
            JSONObject m = state.meter(p(q, "userServiceRelateEdit.serv_code"));
            if (state.userById(uid) == null) {
                return Reply.json(flag(false, "用户不存在"));
            }
            if (m == null) {
                return Reply.json(flag(false, "该户号不存在"));
            }
            if (m.getString("user").equals(uid)) {
                return Reply.json(flag(false, "您已绑定该户号"));
            }
            if (!m.getString("user").isEmpty()) {
                return Reply.json(flag(false, "该户号已被其他手机号绑定"));
            }
            m.put("user", uid);
            return Reply.json(flag(true, "绑定成功"));
        }
        if (action.equals("userservicerelate-removeUserServiceRelate")) {
            JSONObject m = state.meter(p(q, "userServiceRelateEdit.serv_code"));
            if (m == null || !m.getString("user").equals(p(q, "userServiceRelateEdit.user_id"))) {
                return Reply.json(flag(false, "您未绑定该户号"));
            }
            m.put("user", "");
            return Reply.json(flag(true, "解绑成功"));
        }
        if (action.equals("servMessage-updateMobile")) {
            JSONObject m = state.meter(p(q, "serv_code"));
            if (m == null) {
                return Reply.json(flag(false, "户号不存在"));
            }
            if (!p(q, "link_mobile").matches("1\\d{10}")) {
                return Reply.json(flag(false, "手机号码格式不正确"));
            }
            m.put("link_mobile", p(q, "link_mobile"));
            return Reply.json(flag(true, "手机号码修改成功"));
        }
        if (action.equals("servMessage-updateIsMessage")) {
            String uid = p(q, "user_id");
            String v = p(q, "is_message");
            int n = 0;
            for (JSONObject m : state.meters) {
                if (m.getString("user").equals(uid)) {
                    m.put("is_message", v);
                    n++;
                }
            }
            return Reply.json(n > 0 ? flag(true, v.equals("1") ? "短信通知已开通" : "短信通知已关闭") : flag(false, "您还没有绑定水表"));
        }
        if (action.equals("mobileuser-updateMobileUser")) {
            JSONObject u = state.userById(p(q, "mobileUserEdit.user_id"));
            if (u == null) {
                return Reply.json(flag(false, "用户不存在"));
            }
            if (p(q, "mobileUserEdit.password").length() < 6) {
                return Reply.json(flag(false, "密码不能少于6位"));
            }
            u.put("password", p(q, "mobileUserEdit.password"));
            return Reply.json(flag(true, "修改成功"));
        }
        if (action.equals("versionupdate-selectCurrentVersion")) {
            JSONObject r = flag(true, state.version.getString("note"));
            r.put("version", state.version.getString("version"));
            r.put("apkpath", state.version.getString("apkpath"));
            return Reply.json(r);
        }
        if (action.equals("oa-OnlinRepair") || action.equals("oa-OnlinTousu")) {
            String kind = action.equals("oa-OnlinRepair") ? "B" : "T";
            String uid = p(q, "repairModel.userid");
            if (state.userById(uid) == null) {
                return Reply.json(flag(false, "请先登录"));
            }
            if (p(q, "repairModel.username").isEmpty() || p(q, "repairModel.phone").isEmpty()
                    || p(q, "repairModel.describe").isEmpty()) {
                return Reply.json(flag(false, "请填写完整信息"));
            }
            if (todayCount(uid, kind) >= 3) {
                return Reply.json(flag(false, "今日提交已达3次，请明天再试"));
            }
            JSONObject r = new JSONObject();
            r.put("userid", uid);
            r.put("flag", kind);
            for (String k : new String[]{"username", "address", "phone", "type", "subtype", "describe", "picurls"}) {
                r.put(k, p(q, "repairModel." + k));
            }
            r.put("asktime", now());
            r.put("replytime", "");
            r.put("isreply", "N");
            r.put("content", "");
            state.repairs.add(r);
            return Reply.json(flag(true, kind.equals("B") ? "报修已提交，我们会尽快处理" : "投诉已提交，我们会尽快处理"));
        }
        if (action.equals("oa-findHistory")) {
            String uid = p(q, "repairModel.userid");
            String kind = p(q, "repairModel.flag");
            JSONArray list = new JSONArray();
            for (int i = state.repairs.size() - 1; i >= 0; i--) {
                JSONObject r = state.repairs.get(i);
                if (r.getString("userid").equals(uid) && r.getString("flag").equals(kind)) {
                    JSONObject o = new JSONObject(new HashMap<String, Object>(r));
                    o.remove("userid");
                    o.remove("flag");
                    list.add(o);
                }
            }
            JSONObject r = withList(flag(true, ""), "historyList", list);
            r.put("sum", todayCount(uid, kind));
            return Reply.json(r);
        }
        if (action.equals("mobilereportinfo-insertMobileReportInfo")) {
            JSONObject r = new JSONObject();
            for (String k : new String[]{"name", "iden_no", "link_phone", "content", "img_path"}) {
                r.put(k, p(q, "mobileReportInfoEdit." + k));
            }
            if (r.getString("name").isEmpty() || r.getString("link_phone").isEmpty() || r.getString("content").isEmpty()) {
                return Reply.json(flag(false, "请填写完整信息"));
            }
            Date now = new Date();
            r.put("report_time", String.valueOf(now.getTime()));
            r.put("report_timeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            r.put("end_timeStr", LocalDate.now().plusDays(30).toString());
            r.put("verify_no", "JB" + new SimpleDateFormat("yyyyMMdd").format(now) + state.nextSeq());
            r.put("sts", "0");
            r.put("has_prize", "0");
            r.put("is_prized", "0");
            r.put("prize_status", "0");
            r.put("goods", "");
            r.put("prize_area", "");
            state.reports.add(r);
            return Reply.json(flag(true, "举报已提交，核实编号" + r.getString("verify_no")));
        }
        if (action.equals("mobilereportinfo-selectMobileReportInfo")) {
            JSONArray list = new JSONArray();
            for (int i = state.reports.size() - 1; i >= 0; i--) {
                if (state.reports.get(i).getString("link_phone").equals(p(q, "mobileReportInfoSearch.link_phone"))) {
                    list.add(state.reports.get(i));
                }
            }
            return Reply.json(withList(flag(true, ""), "datalist", list));
        }
        if (action.equals("ordBusinessMid-insertOrdBusinessMid")) {
            JSONObject o = new JSONObject();
            for (Map.Entry<String, String> e : q.entrySet()) {
                if (e.getKey().startsWith("ordBusinessMidEdit.")) {
                    String k = e.getKey().substring("ordBusinessMidEdit.".length());
                    o.put(k, p(q, e.getKey()));
                }
            }
            if (o.getString("ord_type") == null || o.getString("ord_type").isEmpty()) {
                return Reply.json(flag(false, "缺少业务类型"));
            }
            String code = o.getString("serv_code");
            for (JSONObject b : state.businessOrders) {
                if (code != null && !code.isEmpty() && code.equals(b.getString("serv_code"))
                        && o.getString("ord_type").equals(b.getString("ord_type"))
                        && (b.getString("sts").equals("1") || b.getString("sts").equals("2"))) {
                    return Reply.json(flag(false, "该户号已有办理中的申请"));
                }
            }
            o.put("id", String.valueOf(state.nextSeq()));
            o.put("sts", "1");
            o.put("create_dateStr", now());
            o.put("auditing_opinion", "");
            o.put("auditing_per", "");
            o.put("auditing_dtStr", "");
            o.put("auditing_dt", "");
            if (o.getString("cust_name") == null) {
                o.put("cust_name", o.getString("link_name"));
            }
            state.businessOrders.add(o);
            return Reply.json(flag(true, "申请已提交"));
        }
        if (action.equals("ordBusinessMid-selectOrdBusinessMid")) {
            JSONArray list = new JSONArray();
            for (int i = state.businessOrders.size() - 1; i >= 0; i--) {
                JSONObject o = state.businessOrders.get(i);
                if (matches(o, "app_phone", p(q, "ordBusinessMidSearch.app_phone"))
                        && matches(o, "serv_code", p(q, "ordBusinessMidSearch.serv_code"))
                        && matches(o, "ord_type", p(q, "ordBusinessMidSearch.ord_type"))
                        && matches(o, "subscribe_type", p(q, "ordBusinessMidEdit.subscribe_type"))) {
                    list.add(o);
                }
            }
            return Reply.json(withList(flag(true, ""), "datalist", list));
        }
        if (action.equals("ordBusinessMid-downLoadContact")) {
            for (JSONObject o : state.businessOrders) {
                if (o.getString("id").equals(p(q, "ordBusinessMidSearch.id"))) {
                    Reply r = new Reply();
                    r.contentType = "application/msword";
                    r.bytes = ("供用水合同\r\n户号：" + nz(o.getString("serv_code")) + "\r\n用户：" + nz(o.getString("cust_name"))
                            + "\r\n地址：" + nz(o.getString("link_address")) + "\r\n联系电话：" + nz(o.getString("link_mobile"))
                            + "\r\n申请日期：" + o.getString("create_dateStr") + "\r\n").getBytes(StandardCharsets.UTF_8);
                    return r;
                }
            }
            return notFound();
        }
        if (action.equals("oa-onePotInsert")) {
            return Reply.json(onePotInsert(q));
        }
        if (action.equals("oa-onePotSelect") || action.equals("oa-orderList")) {
            boolean select = action.equals("oa-onePotSelect");
            JSONArray list = new JSONArray();
            for (int i = state.onePotOrders.size() - 1; i >= 0; i--) {
                JSONObject o = state.onePotOrders.get(i);
                boolean hit = select
                        ? o.getString("order_id").equals(p(q, "t_order.order_id")) && o.getString("user_pass").equals(p(q, "t_order.user_pass"))
                        : o.getString("app_phone").equals(p(q, "t_order.app_phone"));
                if (hit && matches(o, "order_type", p(q, "t_order.order_type"))) {
                    JSONObject v = new JSONObject(new HashMap<String, Object>(o));
                    v.remove("user_pass");
                    list.add(v);
                }
            }
            return Reply.json(withList(flag(true, ""), "datalist", list));
        }
        if (action.equals("channel-selectChannelList")) {
            return Reply.json(withList(flag(true, ""), "datalist", new JSONArray(new ArrayList<Object>(state.channels))));
        }
        if (action.equals("invoiceinterface-insertInvoiceInterface5_android")) {
            return Reply.json(recordPayment(new String(body, StandardCharsets.UTF_8)));
        }
        if (action.equals("invoiceinterface-alipaySuccessNotice")) {
            if (q.isEmpty()) {
                return Reply.json(flag(false, "缺少订单信息"));
            }
            JSONObject n = new JSONObject(new HashMap<String, Object>(q));
            n.put("time", now());
            state.alipayNotices.add(n);
            return Reply.json(flag(true, "已收到通知"));
        }
        if (action.equals("smkcer-dataSign") || action.equals("hzbankcer-dataSign") || action.equals("zfbcer-dataSign")) {
            String data = action.equals("zfbcer-dataSign") ? new String(body, StandardCharsets.UTF_8) : query(q);
            if (data.isEmpty()) {
                return Reply.json(flag(false, "缺少签名数据"));
            }
            return Reply.json(flag(true, sign(data.getBytes(StandardCharsets.UTF_8))));
        }
        if (action.equals("gsBankCerAction-dataSign")) {
            JSONObject r = new JSONObject();
            String data = q.containsKey("tranData") ? q.get("tranData") : query(q);
            if (data.isEmpty()) {
                r.put("status", "fail");
                r.put("info", "缺少交易数据");
                return Reply.json(r);
            }
            String tranData = Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8));
            r.put("status", "success");
            r.put("info", "");
            r.put("tranData", tranData);
            r.put("merSignMsg", sign(tranData.getBytes(StandardCharsets.UTF_8)));
            r.put("merCert", Base64.getEncoder().encodeToString(signCert.getEncoded()));
            return Reply.json(r);
        }
        if (action.equals("upload-uploadFile")) {
            JSONObject r = new JSONObject();
            if (body.length == 0) {
                r.put("resultcode", "400");
                r.put("errmsg", "文件为空");
            } else if (!isImage(body)) {
                r.put("resultcode", "415");
                r.put("errmsg", "只能上传图片");
            } else {
                String name = "P" + state.nextSeq() + (body[0] == (byte) 0x89 ? ".png" : ".jpg");
                state.uploads.put(name, body);
                r.put("resultcode", "200");
                r.put("url", BASE + "upload/" + name);
            }
            return Reply.json(r);
        }
        Reply r = Reply.json(flag(false, "未知接口: " + action));
        r.status = 404;
        return r;
    }

    // ------------------------------------------------------------------ payments and bills

    private JSONObject recordPayment(String text) {
        JSONObject in;
        try {
            in = JSON.parseObject(text);
        } catch (Exception e) {
            in = null;
        }
        if (in == null || in.getJSONArray("invoiceList") == null) {
            return flag(false, "缴费数据格式错误");
        }
        JSONObject m = state.meter(nz(in.getString("serv_code")));
        if (m == null) {
            return flag(false, "户号不存在");
        }
        String ordNum = nz(in.getString("ord_num"));
        for (JSONObject r : state.invoiceRecords) {
            if (!ordNum.isEmpty() && ordNum.equals(r.getString("ord_num"))) {
                return flag(false, "该订单已记录");
            }
        }
        JSONArray items = in.getJSONArray("invoiceList");
        String payDate = now();
        if (in.getIntValue("type") == 1) {
            Map<String, JSONObject> views = new HashMap<String, JSONObject>();
            for (JSONObject v : billViews(m)) {
                views.put(v.getString("invoice_id"), v);
            }
            for (int i = 0; i < items.size(); i++) {
                JSONObject it = items.getJSONObject(i);
                JSONObject v = views.get(nz(it.getString("invoice_id")));
                if (v == null || v.getString("payment_status").equals("2")) {
                    return flag(false, "账单" + nz(it.getString("invoice_id")) + "不存在或已缴清");
                }
                if (cents(it.getString("fee_amount")) != cents(v.getString("fee_amount"))) {
                    return flag(false, "账单" + v.getString("invoice_id") + "金额不符");
                }
            }
            for (int i = 0; i < items.size(); i++) {
                JSONObject it = items.getJSONObject(i);
                for (JSONObject b : state.billsOf(m.getString("serv_code"))) {
                    if (b.getString("inv").equals(it.getString("invoice_id"))) {
                        b.put("paid", payDate);
                        b.put("by", "AP");
                        b.put("late", money(cents(it.getString("late_fee"))));
                        b.put("phone", nz(in.getString("app_phone")));
                    }
                }
            }
        } else {
            long amount = 0;
            for (int i = 0; i < items.size(); i++) {
                amount += cents(items.getJSONObject(i).getString("fee_amount"));
            }
            if (amount <= 0) {
                return flag(false, "充值金额错误");
            }
            long before = cents(m.getString("balance"));
            m.put("balance", money(before + amount));
            JSONObject op = new JSONObject();
            op.put("action", "预存充值");
            op.put("action_dateStr", payDate);
            op.put("amount", money(amount));
            op.put("balance", money(before + amount));
            op.put("before_mody_balance", money(before));
            op.put("action_staff", "手机APP");
            op.put("amount_source", channelName(nz(in.getString("main_bank_code"))));
            state.preOpsOf(m.getString("serv_code")).add(op);
        }
        in.put("time", payDate);
        state.invoiceRecords.add(in);
        return flag(true, "缴费记录成功");
    }

    private String channelName(String id) {
        for (JSONObject c : state.channels) {
            if (c.getString("id").equals(id)) {
                return c.getString("name");
            }
        }
        return id;
    }

    /** the meter's bills as usagetInfoBean objects, oldest first: usage, tiers and fees computed from the readings */
    List<JSONObject> billViews(JSONObject m) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        boolean step = "1".equals(m.getString("is_step"));
        JSONArray limits = state.tiers.getJSONArray("limits");
        JSONArray prices = state.tiers.getJSONArray("prices");
        long last = m.getLongValue("deg0");
        String year = "";
        long yearUse = 0;
        LocalDate today = LocalDate.now();
        for (JSONObject b : state.billsOf(m.getString("serv_code"))) {
            long deg = b.getLongValue("deg");
            long use = deg - last;
            String dt = b.getString("dt");
            if (!dt.startsWith(year) || year.isEmpty()) {
                year = dt.substring(0, 4);
                yearUse = 0;
            }
            long[] qs = new long[3];
            long[] amounts = new long[3];
            long fee;
            if (step) {
                long from = yearUse;
                long to = yearUse + use;
                long lo = 0;
                fee = 0;
                for (int i = 0; i < 3; i++) {
                    long hi = i < 2 ? limits.getLongValue(i) : Long.MAX_VALUE;
                    qs[i] = Math.max(0, Math.min(to, hi) - Math.max(from, lo));
                    amounts[i] = qs[i] * cents(prices.getString(i));
                    fee += amounts[i];
                    lo = hi;
                }
            } else {
                qs[0] = use;
                fee = use * cents(m.getString("price"));
                amounts[0] = fee;
            }
            yearUse += use;
            boolean paid = b.getString("paid") != null;
            long late;
            if (paid) {
                late = cents(b.getString("late"));
            } else {
                long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(b.getString("due")), today));
                late = Math.min(fee, Math.round(fee * days / 1000.0));
            }
            JSONObject v = new JSONObject();
            v.put("invoice_id", b.getString("inv"));
            v.put("collection_dt", dt);
            v.put("collection_usage", String.valueOf(use));
            v.put("billing_usage", String.valueOf(use));
            v.put("last_degree", String.valueOf(last));
            v.put("degree", String.valueOf(deg));
            v.put("fee_price", step ? prices.getString(0) : m.getString("price"));
            v.put("fee_amount", money(fee));
            v.put("late_fee", money(late));
            v.put("pay_late_fee", money(late));
            v.put("due_date", b.getString("due"));
            v.put("payment_status", paid ? "2" : "0");
            v.put("payment_amount", paid ? money(fee + late) : "0.00");
            v.put("payment_date", paid ? b.getString("paid") : "");
            v.put("payment_method", paid ? b.getString("by") : "");
            v.put("app_phone", paid ? nz(b.getString("phone")) : "");
            v.put("is_print", "1".equals(b.getString("print")) ? "1" : "0");
            v.put("special_date", "");
            v.put("usage_source", "抄表");
            v.put("is_step", step ? 1 : 0);
            for (int i = 0; i < 3; i++) {
                v.put("usage_q" + (i + 1), String.valueOf(qs[i]));
                v.put("invoice_q" + (i + 1), money(amounts[i]));
            }
            out.add(v);
            last = deg;
        }
        return out;
    }

    /** a meter as Watermeter_infoBean: its facts plus this year's sums and the unpaid amounts */
    JSONObject meterView(JSONObject m) {
        JSONObject v = new JSONObject(new HashMap<String, Object>(m));
        v.remove("user");
        v.remove("deg0");
        v.remove("price");
        List<JSONObject> views = billViews(m);
        String year = views.isEmpty() ? String.valueOf(LocalDate.now().getYear())
                : views.get(views.size() - 1).getString("collection_dt").substring(0, 4);
        long[] sums = new long[3];
        long unpaid = 0;
        long late = 0;
        for (JSONObject b : views) {
            if (b.getString("collection_dt").startsWith(year)) {
                for (int i = 0; i < 3; i++) {
                    sums[i] += Long.parseLong(b.getString("usage_q" + (i + 1)));
                }
            }
            if (!b.getString("payment_status").equals("2")) {
                unpaid += cents(b.getString("fee_amount"));
                late += cents(b.getString("late_fee"));
            }
        }
        long sum = sums[0] + sums[1] + sums[2];
        JSONArray limits = state.tiers.getJSONArray("limits");
        v.put("degree", views.isEmpty() ? m.getString("deg0") : views.get(views.size() - 1).getString("degree"));
        v.put("this_usage", views.isEmpty() ? "0" : views.get(views.size() - 1).getString("billing_usage"));
        v.put("sum_water", String.valueOf(sum));
        v.put("sum_q1", String.valueOf(sums[0]));
        v.put("sum_q2", String.valueOf(sums[1]));
        v.put("sum_q3", String.valueOf(sums[2]));
        v.put("rest_q1", (int) Math.max(0, limits.getLongValue(0) - sum));
        v.put("rest_q2", (int) Math.max(0, limits.getLongValue(1) - Math.max(sum, limits.getLongValue(0))));
        v.put("unpay_amount", money(unpaid));
        v.put("late_fee", money(late));
        v.put("balance", money(cents(m.getString("balance"))));
        return v;
    }

    private JSONObject onePotInsert(Map<String, String> q) {
        JSONObject info = new JSONObject();
        JSONObject r = new JSONObject();
        r.put("infoMessage", info);
        if (p(q, "option").equals("update")) {
            for (JSONObject o : state.onePotOrders) {
                if (o.getString("order_id").equals(p(q, "t_order.order_id"))) {
                    if (!o.getString("order_status").equals("0")) {
                        info.put("result", false);
                        info.put("error", "工单已受理，不能修改");
                    } else {
                        for (String k : new String[]{"telphone", "new_name", "identity_no", "address"}) {
                            if (!p(q, "t_order." + k).isEmpty()) {
                                o.put(k, p(q, "t_order." + k));
                            }
                        }
                        info.put("result", true);
                        info.put("error", "修改成功");
                    }
                    info.put("order_id", o.getString("order_id"));
                    return r;
                }
            }
            info.put("result", false);
            info.put("error", "工单不存在");
            info.put("order_id", "");
            return r;
        }
        JSONObject o = new JSONObject();
        for (String k : new String[]{"new_name", "old_name", "serv_code", "identity_no", "link_name", "telphone", "address",
                "order_apply", "user_pass", "app_phone", "order_type"}) {
            o.put(k, p(q, "t_order." + k));
        }
        if (o.getString("new_name").isEmpty() || o.getString("telphone").isEmpty() || o.getString("order_type").isEmpty()) {
            info.put("result", false);
            info.put("error", "请填写完整信息");
            info.put("order_id", "");
            return r;
        }
        o.put("order_id", new SimpleDateFormat("yyyyMMdd").format(new Date()) + state.nextSeq());
        o.put("order_status", "0");
        state.onePotOrders.add(o);
        info.put("result", true);
        info.put("error", "提交成功");
        info.put("order_id", o.getString("order_id"));
        return r;
    }

    // ------------------------------------------------------------------ small helpers

    private JSONObject newsBean(JSONObject a) {
        JSONObject o = new JSONObject();
        o.put("docid", a.getString("docid"));
        o.put("subject", a.getString("subject"));
        o.put("publishdate", a.getString("date"));
        o.put("authorname", a.getString("author"));
        o.put("compname", a.getString("comp"));
        o.put("url", articleUrl(a.getString("docid")));
        o.put("wxurl", articleUrl(a.getString("docid")));
        // the app loads "http://" + picpath: the plain HTTP pictures of StandInServer (port 80)
        o.put("picpath", a.getBooleanValue("pic") ? "mobile.water-utility.example/hzsw_app/img/" + a.getString("docid") + ".png" : "");
        o.put("file", new JSONArray());
        return o;
    }

    private static String articleUrl(String docid) {
        return BASE + "oa-showArticle.action?article.docid=" + docid;
    }

    private Map<String, String> signs(String uid) {
        Map<String, String> m = state.msgSigns.get(uid);
        if (m == null) {
            m = new HashMap<String, String>();
            state.msgSigns.put(uid, m);
        }
        return m;
    }

    private String signOf(String uid, String flagName) {
        String s = signs(uid).get(flagName);
        return s == null ? "0" : s;
    }

    private int todayCount(String uid, String kind) {
        String today = LocalDate.now().toString();
        int n = 0;
        for (JSONObject r : state.repairs) {
            if (r.getString("userid").equals(uid) && r.getString("flag").equals(kind) && r.getString("asktime").startsWith(today)) {
                n++;
            }
        }
        return n;
    }

    private static boolean matches(JSONObject o, String key, String wanted) {
        return wanted.isEmpty() || wanted.equals(o.getString(key));
    }

    private static JSONObject withList(JSONObject r, String key, JSONArray list) {
        r.put(key, list);
        return r;
    }

    private static String query(Map<String, String> q) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    private String sign(byte[] data) throws Exception {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(signKey);
        s.update(data);
        return Base64.getEncoder().encodeToString(s.sign());
    }

    private static boolean isImage(byte[] b) {
        return b.length > 3 && ((b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) || (b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N'));
    }

    private Reply uploaded(String name) {
        byte[] data = state.uploads.get(name);
        if (data == null) {
            return notFound();
        }
        Reply r = new Reply();
        r.bytes = data;
        r.contentType = name.endsWith(".png") ? "image/png" : "image/jpeg";
        return r;
    }

    /** a plain one-colour picture for a picture name (adverts, news, answers) */
    private Reply picture(String name) throws Exception {
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        Reply r = new Reply();
        r.bytes = bos.toByteArray();
        r.contentType = "image/png";
        return r;
    }

    private static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long cents(String money) {
        if (money == null || money.trim().isEmpty()) {
            return 0;
        }
        return new java.math.BigDecimal(money.trim()).movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).longValue();
    }

    static String money(long cents) {
        return java.math.BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
