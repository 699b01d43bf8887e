/*
 * Stand-in for Alipay's pay call (com.alipay.sdk.app.PayTask of the Alipay SDK, which is not served
 * here). pay(orderInfo, showLoading) checks the signed order string the app builds and answers in
 * Alipay's result form "resultStatus={..};memo={..};result={..}". It pays nothing: a complete,
 * signed order answers 4000 (not paid), an incomplete or unsigned one 4001 (order data wrong).
 * The loading dialog is the SDK's own piece com.alipay.sdk.h.a_2.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.h.a_2;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayTask {

    private static final String[] REQUIRED = {"partner", "seller_id", "out_trade_no", "subject", "total_fee",
            "notify_url", "service", "sign", "sign_type"};

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        a_2 loading = null;
        if (isShowPayLoading) {
            loading = new a_2(activity);
            loading.a();
        }
        try {
            Map<String, String> fields = parse(orderInfo);
            for (String name : REQUIRED) {
                String v = fields.get(name);
                if (v == null || v.isEmpty()) {
                    return result("4001", "订单参数错误：缺少" + name, "");
                }
            }
            try {
                if (Double.parseDouble(fields.get("total_fee")) <= 0) {
                    return result("4001", "订单金额错误", "");
                }
            } catch (NumberFormatException e) {
                return result("4001", "订单金额错误", "");
            }
            return result("4000", "支付未成功", "");
        } finally {
            if (loading != null) {
                loading.b();
            }
        }
    }

    /** key="value"&key="value" (quotes optional) */
    private static Map<String, String> parse(String orderInfo) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (orderInfo == null) {
            return m;
        }
        for (String part : orderInfo.split("&")) {
            int eq = part.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String v = part.substring(eq + 1);
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                v = v.substring(1, v.length() - 1);
            }
            m.put(part.substring(0, eq), v);
        }
        return m;
    }

    private static String result(String status, String memo, String result) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
