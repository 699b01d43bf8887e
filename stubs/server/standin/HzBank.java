/*
 * Stand-in for the Hangzhou bank's web pay service (channel 0003) that com.bravero.hzbankpaysdk
 * talks to: https://paygate.example/hzbank/ (com.bravero.hzbankpaysdk.config.PayConfig), part of the
 * payment-gateway stand-in on port 443. Routed here by StandInServer for paths under /hzbank/.
 *   POST passRandomKey.do  -> {"cd":"{\"pwdkey\":..,\"pwdvalue\":..}"}   a password key pair, kept
 *   POST checkOrder.do     body = Base64 of the order JSON (BraveRoUtil.getOrderInfoJsonObj + package)
 *                          -> {"errorCode":"0","errorMessage":"","cd":"{order}","targetPage":"pay.html"}
 *                             or errorCode E0xx with the reason (missing fields, amount, signature)
 *   POST pay.do            body = Base64 of {"orderNo","pwdkey","password"} (the page sends it through
 *                          the SDK's getEncryption) -> errorCode "0" only if PayGateway.State.paid (set by
 *                          tests alone); otherwise 3084 "支付未成功": a billing service answers unpaid.
 *   GET pay.html, payResult.html  the bank's pages: they call the SDK's JS objects window.merchant
 *                          (initTitleBar, getOrderInfo, getEncryption, backToMerch, exit) and window.bridge
 *                          (getPassKey), and Header.trigger for the title-bar buttons.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public class HzBank {

    /** Orders checked, by orderNo: the order JSON plus "status" ("unpaid"/"paid"). */
    static final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
    /** Password keys issued: pwdkey -> pwdvalue. */
    static final Map<String, String> keys = new LinkedHashMap<String, String>();

    /** page = the path after /hzbank/; returns {contentType, text}. */
    public static String[] handle(String method, String page, String body) {
        synchronized (PayGateway.State.class) {
            if (page.equals("passRandomKey.do")) {
                String key = "K" + Long.toHexString(PayGateway.RANDOM.nextLong());
                String value = Long.toHexString(PayGateway.RANDOM.nextLong());
                keys.put(key, value);
                JSONObject cd = new JSONObject();
                cd.put("pwdkey", key);
                cd.put("pwdvalue", value);
                JSONObject r = new JSONObject();
                r.put("cd", cd.toJSONString());
                return json(r);
            }
            if (page.equals("checkOrder.do")) {
                return json(checkOrder(decode(body)));
            }
            if (page.equals("pay.do")) {
                return json(pay(decode(body)));
            }
            if (page.equals("pay.html")) {
                return new String[] {"text/html;charset=UTF-8", PAY_PAGE};
            }
            if (page.equals("payResult.html")) {
                return new String[] {"text/html;charset=UTF-8", RESULT_PAGE};
            }
            return null;
        }
    }

    private static JSONObject checkOrder(JSONObject order) {
        if (order == null) {
            return error("E001", "订单数据无法解析");
        }
        for (String k : new String[] {"txId", "txCode", "orderNo", "amount", "signData", "package"}) {
            String v = order.getString(k);
            if (v == null || v.isEmpty()) {
                return error("E002", "订单信息不完整：" + k);
            }
        }
        double amount;
        try {
            amount = Double.parseDouble(order.getString("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return error("E003", "订单金额错误");
        }
        JSONObject known = orders.get(order.getString("orderNo"));
        if (known != null && "paid".equals(known.getString("status"))) {
            return error("E004", "订单已支付");
        }
        order.put("status", "unpaid");
        orders.put(order.getString("orderNo"), order);
        JSONObject cd = new JSONObject();
        cd.put("orderNo", order.getString("orderNo"));
        cd.put("amount", order.getString("amount"));
        cd.put("subjectName", order.getString("subjectName"));
        cd.put("itemName", order.getString("itemName"));
        JSONObject r = new JSONObject();
        r.put("errorCode", "0");
        r.put("errorMessage", "");
        r.put("cd", cd.toJSONString());
        r.put("targetPage", "pay.html");
        return r;
    }

    private static JSONObject pay(JSONObject req) {
        if (req == null) {
            return error("E001", "支付数据无法解析");
        }
        JSONObject order = orders.get(req.getString("orderNo"));
        if (order == null) {
            return error("E005", "订单不存在");
        }
        if (!keys.containsKey(req.getString("pwdkey"))) {
            return error("E006", "密码因子已失效");
        }
        String pwd = req.getString("password");
        if (pwd == null || !pwd.matches("\\d{6}")) {
            return error("E007", "支付密码格式错误");
        }
        JSONObject r;
        if (PayGateway.State.paid) {
            order.put("status", "paid");
            r = error("0", "支付成功");
        } else {
            r = error("3084", "支付未成功");
        }
        r.put("orderNo", order.getString("orderNo"));
        r.put("amount", order.getString("amount"));
        return r;
    }

    private static JSONObject decode(String body) {
        try {
            return JSON.parseObject(new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject error(String code, String msg) {
        JSONObject r = new JSONObject();
        r.put("errorCode", code);
        r.put("errorMessage", msg);
        return r;
    }

    private static String[] json(JSONObject o) {
        return new String[] {"application/json;charset=UTF-8", o.toJSONString()};
    }

    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>body{font-family:sans-serif;font-size:15px;color:#333;padding:16px;}"
            + "button{width:100%;height:44px;margin-top:16px;background:#1E88E5;color:#fff;border:0;font-size:16px;}"
            + "input{width:100%;height:40px;font-size:16px;}</style>"
            + "<script>var Header={trigger:function(e){if(e=='button:left:click'){window.merchant.exit();}}};</script>";

    static final String PAY_PAGE = HEAD + "<title>杭州银行支付</title><script>"
            + "var order=null,key=null;"
            + "function onOrder(o){order=o;if(!o){document.getElementById('info').innerText='订单信息获取失败';return;}"
            + "document.getElementById('info').innerText=o.subjectName+' '+o.itemName+' 金额：'+o.amount+'元';}"
            + "function onKey(k){key=k;}"
            + "function payNow(){var p=document.getElementById('pwd').value;"
            + "if(!order||!key){return;}"
            + "window.merchant.getEncryption(JSON.stringify({data:JSON.stringify({orderNo:order.orderNo,pwdkey:key.pwdkey,password:p}),"
            + "callback:'send',url:'pay.do'}));}"
            + "function send(enc,url){var x=new XMLHttpRequest();x.open('POST',url,true);"
            + "x.onreadystatechange=function(){if(x.readyState==4){var r;try{r=JSON.parse(x.responseText);}"
            + "catch(e){r={errorCode:'E999',errorMessage:'网络错误'};}"
            + "location.href='payResult.html?result='+encodeURIComponent(JSON.stringify(r));}};x.send(enc);}"
            + "window.onload=function(){window.merchant.initTitleBar(JSON.stringify({title:'杭州银行支付',"
            + "leftButtonContent:'@back',rightButtonContent:'',color:'30,136,229'}));"
            + "window.merchant.getOrderInfo('onOrder');window.bridge.getPassKey('onKey');};"
            + "</script></head><body><p id=\"info\">正在获取订单……</p>"
            + "<p>支付密码（6位数字）</p><input id=\"pwd\" type=\"password\" maxlength=\"6\">"
            + "<button onclick=\"payNow()\">确认支付</button></body></html>";

    static final String RESULT_PAGE = HEAD + "<title>支付结果</title><script>"
            + "var result={};"
            + "window.onload=function(){var q=location.search.indexOf('result=');"
            + "try{result=JSON.parse(decodeURIComponent(location.search.substring(q+7)));}catch(e){result={errorCode:'E999',errorMessage:'结果无法解析'};}"
            + "document.getElementById('msg').innerText=result.errorCode=='0'?'支付成功':'支付未成功：'+(result.errorMessage||'');"
            + "window.merchant.initTitleBar(JSON.stringify({title:'支付结果',leftButtonContent:'',rightButtonContent:'',color:''}));};"
            + "function back(){window.merchant.backToMerch(JSON.stringify(result));}"
            + "</script></head><body><p id=\"msg\"></p><button onclick=\"back()\">返回商户</button></body></html>";
}
