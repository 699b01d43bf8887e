/*
 * Runs one payment for an account: either the bills passed in the Intent, with the amount as their
 * sum, or, when type is 2, a top-up whose amount comes from the Intent or a dialog. Channels are
 * loaded from the server into radio buttons tagged with their code. pay checks the selection, the
 * amount and the local paid-bill records, builds an Order and dispatches to one channel method by
 * code. Each channel gets a server signature before calling its SDK or screen, and paySuccess
 * records the bills locally and on the server.
 */
package valvanex.com.water_industry.activity._waterfeepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.hcframe.ToastUtil;
import com.bravero.hzbankpaysdk.payment.PaymentSdk;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.adapter.Payment_GridViewAdapter;
import valvanex.com.water_industry.bean.Bank;
import valvanex.com.water_industry.bean.InvoiceId;
import valvanex.com.water_industry.bean.Order;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.database.dao.InvoiceDao;
import valvanex.com.water_industry.database.helper.PaybillDbHelper;
import valvanex.com.water_industry.net.DataTask;
import valvanex.com.water_industry.net.NetworkSTATE;
import valvanex.com.water_industry.pay.sdk.PaySdk;
import valvanex.com.water_industry.util.Alipay.ApiPayUtil;
import valvanex.com.water_industry.util.BraveRo.BraveRoUtil;
import valvanex.com.water_industry.util.Data_request;
import valvanex.com.water_industry.util.Icbc.IcbcActivity;
import valvanex.com.water_industry.util.Icbc.bean.IcbcUtil;
import valvanex.com.water_industry.util.Icbc.bean.PayBean;
import valvanex.com.water_industry.util.Icbc.bean.TransDataBean;
import valvanex.com.water_industry.util.SMKUtil.SMKPayUtil;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.UrlUtil;
import valvanex.com.water_industry.util.common.JsonUtil;
import valvanex.com.water_industry.util.pay.PayPageUtil;
import valvanex.com.water_industry.view.Chongzhi_selectDialog;

/**
 * 支付页面：账单缴费（type 缺省）或预缴充值（type = 2）
 * 支付方式由服务器渠道列表给出：0021 市民卡、0003 杭州银行、0023 支付宝、0004 工商银行
 */
public class PayPageActivity extends BaseActivity implements PaySdk, View.OnClickListener {

    /**
     * Request code for the bank screen started in icbc_pay; onActivityResult matches it.
     */
    public static final int REQUEST_ICBC = 1051;

    private ArrayList<usagetInfoBean> beans;
    private String serv_code;
    private int type;
    /**
     * Amount in yuan; for bills it is recomputed from beans, and for top-ups it is set by the
     * Intent or the recharge dialog.
     */
    private float amount;
    /**
     * Channel code of the selected radio button, set in pay and reused by paySuccess to tag the
     * saved invoices.
     */
    private String payMode;
    /**
     * Built in pay before any channel runs; the channel methods and paySuccess read it.
     */
    private Order order;
    private ArrayList<Bank> banks = new ArrayList<>();

    private TextView sumText;
    private TextView amountText;
    private RadioGroup channelGroup;
    private Button payButton;
    /**
     * Two-decimal format used both for display and for order.amount, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * 市民卡SDK支付结果：00 成功，22 未完成（取消/处理中），99 失败
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Codes other than 00 and 22, including a missing code, fall through to the failure
            // toast; a null message is shown as empty.
            String returnCode = intent.getStringExtra("returnCode");
            String returnMsg = intent.getStringExtra("returnMsg");
            if ("00".equals(returnCode)) {
                paySuccess();
            } else if ("22".equals(returnCode)) {
                ToastUtil.showToast(PayPageActivity.this, "支付未完成" + (returnMsg == null ? "" : returnMsg));
            } else {
                ToastUtil.showToast(PayPageActivity.this, "支付失败" + (returnMsg == null ? "" : returnMsg));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_page);
        // A missing bill list becomes empty, so later loops and checkPayment still work for
        // top-ups.
        beans = (ArrayList<usagetInfoBean>) getIntent().getSerializableExtra("beans");
        if (beans == null) {
            beans = new ArrayList<>();
        }
        serv_code = getIntent().getStringExtra("serv_code");
        // Any type other than 2 is handled as bill payment; the default is 1.
        type = getIntent().getIntExtra("type", 1);
        // The Intent amount is read as an int and widened to float; bill mode overwrites it below.
        amount = getIntent().getIntExtra("amount", 0);

        setBarUI(type == 2 ? "预缴充值" : "水费缴纳", View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_pay_servcode)).setText(serv_code);
        // The account name comes from the cached meter list by matching serv_code; with no match
        // the view keeps its layout text, and with several matches the last one wins.
        for (int i = 0; i < Temp_Data.mWatermeter_infoBeans.size(); i++) {
            if (Temp_Data.mWatermeter_infoBeans.get(i).getServ_code().equals(serv_code)) {
                ((TextView) findViewById(R.id.tv_pay_servname)).setText(Temp_Data.mWatermeter_infoBeans.get(i).getServ_name());
            }
        }
        sumText = (TextView) findViewById(R.id.tv_pay_sum);
        amountText = (TextView) findViewById(R.id.tv_pay_amount);
        channelGroup = (RadioGroup) findViewById(R.id.rg_pay_channel);
        payButton = (Button) findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);

        if (type == 2) {
            LinearLayout rechargeLayout = (LinearLayout) findViewById(R.id.ll_pay_recharge);
            rechargeLayout.setVisibility(View.VISIBLE);
            rechargeLayout.setOnClickListener(this);
        } else {
            ((GridView) findViewById(R.id.gv_pay_bills)).setAdapter(new Payment_GridViewAdapter(this, beans));
            // For bills the amount is the sum PayPageUtil computes over the listed bills,
            // replacing any Intent value.
            amount = PayPageUtil.getMoneySum(beans);
        }
        showAmount();

        IntentFilter filter = new IntentFilter("result-data");
        // RECEIVER_NOT_EXPORTED, available from API 33, keeps other apps from delivering
        // "result-data" to this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, filter);
        }
        loadChannels();
        // A top-up with no preset amount opens the amount dialog straight away.
        if (type == 2 && amount <= 0) {
            showRechargeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(resultReceiver);
        super.onDestroy();
    }

    /**
     * The separate amount line exists only in top-up mode; the total line is always updated.
     */
    private void showAmount() {
        if (type == 2) {
            amountText.setText(amountFormat.format(amount) + "元");
        }
        sumText.setText("合计：" + amountFormat.format(amount) + "元");
    }

    private void showRechargeDialog() {
        // The dialog reports the chosen amount through the overridden chooseamount, which stores
        // it and refreshes both labels.
        Chongzhi_selectDialog.Builder builder = new Chongzhi_selectDialog.Builder(this) {
            @Override
            public void chooseamount(float f) {
                amount = f;
                showAmount();
            }
        };
        builder.setServ_code(serv_code);
        builder.create().show();
    }

    /**
     * 加载支付渠道
     */
    private void loadChannels() {
        // When offline no channels load, so the radio group stays empty and pay will ask for a
        // channel.
        if (!NetworkSTATE.isNetworkConnected(this)) {
            return;
        }
        new DataTask(this) {
            @Override
            protected String doInBackground(String... params) {
                try {
                    return Data_request.obtainBankList();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Old channels are cleared first so a reload does not duplicate buttons; a failed
                // parse leaves the group empty and shows a toast.
                banks.clear();
                channelGroup.removeAllViews();
                try {
                    JSONArray list = new JSONObject(result).getJSONArray("datalist");
                    for (int i = 0; i < list.length(); i++) {
                        Bank bank = new Bank();
                        bank.id = list.getJSONObject(i).getString("id");
                        bank.name = list.getJSONObject(i).getString("name");
                        banks.add(bank);
                        RadioButton button = new RadioButton(PayPageActivity.this);
                        // Ids are the list index plus 1, so the third channel gets id 3; the
                        // channel code is carried in the tag, which pay reads back.
                        button.setId(i + 1);
                        button.setTag(bank.id);
                        button.setText(bank.name);
                        channelGroup.addView(button);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(PayPageActivity.this, "支付方式获取失败");
                }
            }
        }.execute("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_recharge:
                showRechargeDialog();
                break;
            case R.id.btn_pay:
                pay();
                break;
            default:
                break;
        }
    }

    private void pay() {
        // With nothing checked the id is -1, findViewById returns null, and a prompt is shown.
        View checked = channelGroup.findViewById(channelGroup.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtil.showToast(this, "请选择支付方式");
            return;
        }
        // A zero amount opens the dialog for top-ups and reports nothing to pay for bills.
        if (amount <= 0) {
            if (type == 2) {
                showRechargeDialog();
            } else {
                ToastUtil.showToast(this, "无需缴纳的账单");
            }
            return;
        }
        // checkPayment runs before any order is created, so a blocked attempt leaves order and
        // payMode unchanged.
        if (!checkPayment()) {
            return;
        }
        payMode = (String) checked.getTag();
        order = new Order();
        order.type = type;
        order.servcode = serv_code;
        order.amount = amountFormat.format(amount);
        // The order number and date come from PayPageUtil, keyed by the channel code; txDate and
        // txTime below are formatted from one Date, so they describe the same instant.
        Map<String, String> orderMap = PayPageUtil.formOrderNo(payMode);
        order.orderNo = orderMap.get("orderNo");
        order.orderDate = orderMap.get("orderDate");
        Date now = new Date();
        order.txDate = new SimpleDateFormat("yyyyMMdd").format(now);
        order.txTime = new SimpleDateFormat("HHmmss").format(now);

        // The channel code picks the handler; an unknown code only shows a toast.
        switch (payMode) {
            case channelCode1:
                smk_sdk();
                break;
            case channelCode2:
                bravero_sdk();
                break;
            case channelCode3:
                alipay_sdk(order.orderNo, order.amount);
                break;
            case channelCode4:
                icbc_pay();
                break;
            default:
                ToastUtil.showToast(this, "暂不支持该支付方式");
                break;
        }
    }

    /**
     * 防止重复支付：已支付的账单不再支付；工行支付后需等待5分钟
     */
    private boolean checkPayment() {
        // Only bills with a local record can block; an empty bill list always passes.
        InvoiceDao waterDao = new InvoiceDao(new PaybillDbHelper(this));
        for (int i = 0; i < beans.size(); i++) {
            InvoiceId _InvoiceId = waterDao.isExist(beans.get(i).getInvoice_id());
            if (_InvoiceId != null) {
                if (_InvoiceId.paytype.equals("0004")) {
                    long curTime = System.currentTimeMillis();
                    long offTime = curTime - _InvoiceId.time;
                    // E.g. 3.5 minutes after saving, offTime is 210000 ms, offTimef is 1.5 and the
                    // toast says 1 minute; at 4.5 minutes offTimef is 0.5, below 1, so it says 30
                    // seconds.
                    if (offTime < 5 * 60 * 1000) {
                        float offTimef = (5 * 60 * 1000 - offTime) * 1.f / (60 * 1000);
                        if (offTimef < 1) {
                            ToastUtil.showToast(this, "请等待" + (int) (offTimef * 60) + "秒后再支付");
                        } else {
                            ToastUtil.showToast(this, "请等待" + (int) (offTimef) + "分钟后再支付");
                        }
                        return false;
                    }
                } else {
                    ToastUtil.showToast(this, "您已成功支付此账单，无需重复提交！");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Records each bill's invoice id with the channel code; checkPayment later reads these
     * records.
     */
    private void saveInvoices(String payType) {
        InvoiceDao waterDao = new InvoiceDao(new PaybillDbHelper(this));
        for (int i = 0; i < beans.size(); i++) {
            waterDao.insert(beans.get(i).getInvoice_id(), payType);
        }
    }

    /**
     * 从签名接口的返回中取签名
     */
    private String getSign(String result) {
        // Success requires a true flag, with the signature in content; otherwise content is shown
        // as the error, and returning null tells callers to stop.
        try {
            JSONObject json = new JSONObject(result);
            if (json.optBoolean("flag")) {
                return json.optString("content");
            }
            ToastUtil.showToast(this, "获取签名失败：" + json.optString("content"));
        } catch (Exception e) {
            ToastUtil.showToast(this, "获取签名失败");
        }
        return null;
    }

    @Override
    public void smk_sdk() {
        // The trace number is stored on the order before signing, so the signed order info and the
        // later SDK call use the same value.
        final String traceNo = SMKPayUtil.generateTraceNo();
        order.traceNo = traceNo;
        final String orderInfo = SMKPayUtil.getOrderInfo(traceNo, order.orderNo, order.txDate, order.txTime, order.amount);
        // Signing runs off the main thread, and the SDK starts only when a signature came back; no
        // success handling happens in this method, since the receiver's broadcasts drive
        // paySuccess.
        new DataTask("正在提交订单...", this) {
            @Override
            protected String doInBackground(String... params) {
                return Data_request.smk_dataSign(orderInfo);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                String sign = getSign(result);
                if (sign != null) {
                    SMKPayUtil.pay(PayPageActivity.this, order.orderNo, traceNo, order.txDate, order.txTime, order.amount, sign);
                }
            }
        }.execute("");
    }

    @Override
    public void bravero_sdk() {
        // The notify URL and order fields are the same in the signed string and in the JSON given
        // to the SDK below.
        final String orderInfo = BraveRoUtil.getOrderInfo(this, order.txDate, order.txTime, order.orderNo, order.amount, UrlUtil.NOTIFY_URL_BRAVERO);
        new DataTask("正在提交订单...", this) {
            @Override
            protected String doInBackground(String... params) {
                return Data_request.hzbankcer_dataSign(orderInfo);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                String sign = getSign(result);
                if (sign == null) {
                    return;
                }
                try {
                    JSONObject json = BraveRoUtil.getOrderInfoJsonObj(PayPageActivity.this, order.txDate, order.txTime,
                            order.orderNo, order.amount, sign, UrlUtil.NOTIFY_URL_BRAVERO);
                    PaymentSdk.startPay(PayPageActivity.this, json.toString(), new PaymentSdk.PaymentListener() {
                        @Override
                        public void onPaymentCompletion(String json) {
                            // A JSON parse failure leaves errorCode empty, which counts as
                            // failure; only "0" means success.
                            String errorCode = "";
                            String errorMessage = "";
                            try {
                                JSONObject result = new JSONObject(json);
                                errorCode = result.optString("errorCode");
                                errorMessage = result.optString("errorMessage");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if ("0".equals(errorCode)) {
                                paySuccess();
                            } else {
                                ToastUtil.showToast(PayPageActivity.this, "支付失败" + errorMessage);
                            }
                        }

                        @Override
                        public void onExit() {
                            // Leaving the SDK without completing only shows a toast; nothing is
                            // saved.
                            ToastUtil.showToast(PayPageActivity.this, "支付未完成");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute("");
    }

    @Override
    public void alipay_sdk(String orderNum, String payPrice) {
        // The order string is built once and used for signing, for the SDK call and for the server
        // notice after success.
        final String orderInfo = ApiPayUtil.getOrderInfo("水费", "杭州水务" + serv_code, payPrice, orderNum);
        new DataTask("正在提交订单...", this) {
            @Override
            protected String doInBackground(String... params) {
                // Both the signature request and ApiPayUtil.pay run in the background; a false
                // flag or any exception yields an empty result string, which then goes through the
                // same status check.
                try {
                    JSONObject signJson = new JSONObject(Data_request.obtainAlipaySign(orderInfo));
                    if (!signJson.optBoolean("flag")) {
                        return "";
                    }
                    return ApiPayUtil.pay(PayPageActivity.this, orderInfo, signJson.optString("content"));
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Status 9000 is the success case here; the server notice runs on its own thread
                // and its failure is only logged, so paySuccess proceeds regardless.
                if ("9000".equals(ApiPayUtil.getResultStatus(result))) {
                    new Thread() {
                        public void run() {
                            try {
                                Data_request.noticeServerAlipayState(orderInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    paySuccess();
                } else {
                    ToastUtil.showToast(PayPageActivity.this, "支付失败" + ApiPayUtil.getMemo(result));
                }
            }
        }.execute("");
    }

    /**
     * 工商银行：取签名后打开工行支付页面
     */
    private void icbc_pay() {
        TransDataBean transData = new TransDataBean();
        transData.orderDate = order.orderDate;
        transData.orderid = order.orderNo;
        // The amount is sent in hundredths of a yuan as a rounded whole number, e.g. 12.5 becomes
        // "1250".
        transData.amount = String.valueOf(Math.round(amount * 100));
        transData.goodsName = "水费";
        IcbcUtil.createTransData(this, transData);
        // createTransData writes the trans data and readTransData reads it back as one string,
        // which is URL-encoded into the sign request.
        final String tranData = IcbcUtil.readTransData(this);
        new DataTask("正在提交订单...", this) {
            @Override
            protected String doInBackground(String... params) {
                try {
                    return Data_request.obtainIcbcSign(UrlUtil.GET_ICBC_SIGN + "?tranData=" + URLEncoder.encode(tranData, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                PayBean payBean = null;
                try {
                    payBean = JsonUtil.getPayBean(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any parse exception leaves payBean null, which stops here with a toast before
                // the bank screen opens.
                if (payBean == null) {
                    ToastUtil.showToast(PayPageActivity.this, "获取签名失败");
                    return;
                }
                // The bank screen's outcome comes back in onActivityResult under REQUEST_ICBC.
                startActivityForResult(new Intent(PayPageActivity.this, IcbcActivity.class).putExtra("pay", payBean), REQUEST_ICBC);
            }
        }.execute("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is ignored, leaving the page open with nothing saved;
        // this path never calls paySuccess, so the app writes no server record for it.
        if (requestCode == REQUEST_ICBC && resultCode == IcbcActivity.RESULT_ICBC_CODE) {
            // 工行支付结果由银行通知服务器，5分钟内不再重复支付
            saveInvoices(channelCode4);
            ToastUtil.showToast(this, "支付已提交，请稍后查询缴费结果");
            finish();
        }
    }

    /**
     * 支付成功：记录缴费并登记已支付的账单
     */
    private void paySuccess() {
        // Invoices are saved locally before the server call, so checkPayment will find them even
        // if the server record fails.
        saveInvoices(payMode);
        // The server's invoice list is built from the bills, the order and the channel code before
        // the task starts.
        final String invoiceList = PayPageUtil.getInvoiceList(this, beans, order, payMode);
        new DataTask("正在记录缴费...", this) {
            @Override
            protected String doInBackground(String... params) {
                return Data_request.insertInvoiceInterface(invoiceList, payMode);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("flag")) {
                        ToastUtil.showToast(PayPageActivity.this, "缴费成功");
                    } else {
                        ToastUtil.showToast(PayPageActivity.this, "缴费记录失败：" + json.optString("content"));
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(PayPageActivity.this, "缴费记录失败");
                }
                // The page closes once the server answers, whether or not the record succeeded.
                finish();
            }
        }.execute("");
    }
}
