/*
 * Shows the step where the user enters the SMS verification code and confirms adding the card.
 * loadData starts a 60-second resend countdown on the send button, reads the card, phone and token
 * extras, masks the phone in the hint and greys out the pay button. PayConfig.accountPay decides
 * which pair of requests is used: a signed account sends the code with txntype 1004 and confirms
 * with 1005, while an unsigned one sends txntype 1014 first without a code and then with the code
 * and token. Every request shows loadingDialog, posts to the same endpoint and passes the reply to
 * its own callback class built with this activity. onDestroy cancels the timer.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelin.base.BaseActivity;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.NetworkUtil;
import com.allelin.ui.ResendCountDownTimer;

import java.util.LinkedHashMap;
import java.util.Map;

public class HZAddBank4Activity extends BaseActivity implements View.OnClickListener {
    private String bankName, cardNo, bankNo, certNo, phone, custName, bankId;
    /**
     * Read from the "phoneToken" extra and sent by submitBind and submitPreAuth; it is
     * package-private so other classes in this package can reach it.
     */
    String phoneToken;
    private String bankOrder, psnToken, bankTxTraceNo;
    /**
     * Built in loadData as the bank name plus the card's last four digits.
     */
    String displayName;
    // 头部
    private ImageView headBack;
    private TextView headTitle, backText;
    // 提示语
    private TextView hintText;
    // 验证码
    EditText codeInput;
    // 清除
    ImageView clearIcon;
    // 验证码
    private Button sendCodeButton;
    // 确认
    Button payButton;
    // 倒计时
    ResendCountDownTimer countDownTimer;
    // 同意协议
    private CheckBox agreeCheckBox;
    // 协议
    private TextView agreeText;
    /**
     * PayConfig.txAmount with the dots removed, e.g. "8.00" becomes "800".
     */
    private String amount;

    /**
     * 获取数据
     */
    private void loadData() {
        // Counts down 60 000 ms in 1 000 ms steps on sendCodeButton and starts at once, since the
        // hint says a code has already been sent. It must follow initViews so the button exists,
        // and onDestroy cancels it.
        countDownTimer = new ResendCountDownTimer(60 * 1000L, 1000L, sendCodeButton, loadingDialog);
        countDownTimer.start();
        // 获取金额
        amount = PayConfig.txAmount.replace(".", "");

        // The intent must carry extras; cardNo needs at least four characters and phone at least
        // eleven, or the substrings below throw.
        Bundle bundle = getIntent().getExtras();
        // 读取传递参数
        bankName = bundle.getString("bankName");
        cardNo = bundle.getString("cardNo");
        bankId = bundle.getString("bankId");
        custName = bundle.getString("custName");
        bankNo = bundle.getString("bankNo");
        certNo = bundle.getString("id");
        phone = bundle.getString("phone");
        // The key is spelled "banktxTraceno", with mixed case, and is read exactly as written.
        bankTxTraceNo = bundle.getString("banktxTraceno");
        bankOrder = bundle.getString("bankOrder");
        phoneToken = bundle.getString("phoneToken");
        psnToken = bundle.getString("psnToken");

        // 确认按钮初始禁用
        payButton.setEnabled(false);
        // Goes with setEnabled(false) above, so the disabled button also looks inactive.
        payButton.setBackgroundResource(ResourceHelper.getIdentifier(getApplication(), "drawable", "hz_button_bg_gray"));

        // 隐藏手机号中间四位
        String displayPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);

        // 已向您的手机***发送短信验证码
        String hint = "已向您的手机" + displayPhone + "发送短信验证码";
        // The phone keeps characters 0–2 and 7–10 with four stars between, e.g. "13812345678"
        // becomes "138****5678".
        hintText.setText(hint);

        // 银行名（卡号后四位）
        displayName = bankName + "（" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + "）";

        // Checked by default; validateCode refuses to confirm while it is unchecked.
        agreeCheckBox.setChecked(true);
    }

    private void initHeader() {
        // Header ids are resolved by name after setContentView, and each control gets its own
        // listener class.
        headBack = (ImageView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "head_back"));
        headTitle = (TextView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "head_title"));
        backText = (TextView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "back_tv"));

        headBack.setOnClickListener(new Bank4BackListener(this));
        backText.setOnClickListener(new Bank4CloseListener(this));
        headTitle.setText("添加银行卡");
    }

    private void initViews() {
        hintText = (TextView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id",
                "hint_tv"));
        // All views used by loadData, onClick and the watcher are bound here, before loadData
        // runs.
        codeInput = (EditText) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "code_et"));
        clearIcon = (ImageView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "xx_iv"));
        sendCodeButton = (Button) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "code_btn"));
        payButton = (Button) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "pay_btn"));
        agreeCheckBox = (CheckBox) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "agree_cb"));
        agreeText = (TextView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "agree_tv"));
    }

    // 给控件添加监听
    private void initListeners() {
        // The checkbox gets no listener; its state is read only when validateCode runs.
        clearIcon.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        agreeText.setOnClickListener(this);

        // 输入监听
        codeInput.addTextChangedListener(new Bank4PhoneWatcher(this));
    }

    /*
     * 快捷支付获取验证码
     */
    private void submitSendCode() {
        // Signed-account send-code request (txntype 1004), with the same fields as
        // HZAddBank2Activity.submitQuickPay, except that mobile comes from the intent's phone
        // extra.
        Map<String, String> postParams = new LinkedHashMap<String, String>();
        postParams.put("reqseq", PayConfig.reqSeq);
        postParams.put("bankid", bankId);
        postParams.put("bankno", bankNo);
        postParams.put("custname", custName);
        postParams.put("mobile", phone);
        postParams.put("bankcardno", cardNo);
        postParams.put("certno", certNo);
        postParams.put("certtype", "1");
        // amount is already a String, so appending "" leaves it unchanged.
        postParams.put("txamount", amount + "");
        postParams.put("txntype", "1004");
        postParams.put("merchantid", PayConfig.merchantId);
        postParams.put("mertxtraceno", PayConfig.merTxTraceNo);
        postParams.put("expireddate", "");
        postParams.put("cvv2", "");
        postParams.put("psnid", PayConfig.getUserInfo().getPsnId());
        postParams.put("paytype", "1");
        postParams.put("chanid", "002");
        // 打开提示框
        loadingDialog.show();
        // 发送请求
        loadingDialog.requestPost("https://pay.example/QuickPay/sdkPay.do", postParams, new Bank4SmsCallback(this));
    }

    /*
     * 快捷支付
     */
    private void submitBind() {
        // Signed-account confirm request (txntype 1005): the send-code fields plus the bank trace
        // number, bank order, both tokens and the entered code.
        Map<String, String> postParams = new LinkedHashMap<String, String>();
        postParams.put("reqseq", PayConfig.reqSeq);
        postParams.put("bankid", bankId);
        postParams.put("bankno", bankNo);
        postParams.put("custname", custName);
        postParams.put("mobile", phone);
        postParams.put("bankcardno", cardNo);
        postParams.put("certno", certNo);
        postParams.put("certtype", "1");
        postParams.put("txamount", amount);
        postParams.put("txntype", "1005");
        postParams.put("merchantid", PayConfig.merchantId);
        postParams.put("mertxtraceno", PayConfig.merTxTraceNo);
        postParams.put("banktxtraceno", bankTxTraceNo);
        postParams.put("bankorder", bankOrder);
        // Trimmed, as validateCode does for its empty check.
        postParams.put("verifycode", codeInput.getText().toString().trim());
        postParams.put("phonetoken", phoneToken);
        postParams.put("expireddate", "");
        postParams.put("cvv2", "");
        postParams.put("psntoken", psnToken);
        postParams.put("psnid", PayConfig.getUserInfo().getPsnId());
        postParams.put("paytype", "1");
        postParams.put("chanid", "002");
        // 打开提示框
        loadingDialog.show();
        // 发送请求
        loadingDialog.requestPost("https://pay.example/QuickPay/sdkPay.do", postParams, new Bank4PayCallback(this));
    }

    /**
     * 验证验证码
     *
     * @return 是否通过
     */
    private boolean validateCode() {
        // Checks run in order and stop at the first failure: empty, then shorter than 6, then
        // agreement unchecked. For example, "12345" gets the length error even when the box is
        // unchecked.
        if ("".equals(codeInput.getText().toString().trim())) {
            // 显示错误提示
            DialogUtils.showError(loadingDialog, "验证码不能为空");
        } else if (codeInput.length() < 6) {
            // 显示错误提示
            DialogUtils.showError(loadingDialog, "验证码必须为6位");
        } else if (agreeCheckBox.isChecked() == false) {
            // 显示错误提示
            DialogUtils.showError(loadingDialog, "请先同意星河通快捷支付服务协议");
        } else {
            // Only reached when the code has at least six raw characters and the agreement is
            // checked.
            return true;
        }
        return false;
    }

    /*
     * 第一次验证码提交
     */
    private void submitPreAuth() {
        // Unsigned-account confirm request: the same txntype 1014 body as requestSmsCode, but with
        // the entered code and phoneToken filled in.
        Map<String, String> postParams = new LinkedHashMap<String, String>();
        postParams.put("reqseq", PayConfig.reqSeq);
        postParams.put("txntype", "1014");
        postParams.put("chanid", "002");
        postParams.put("merchantid", PayConfig.merchantId);
        postParams.put("mercustid", PayConfig.merCustId);
        postParams.put("merorderno", PayConfig.merOrderNo);
        postParams.put("mertxtraceno", PayConfig.merTxTraceNo);
        postParams.put("txamount", amount);
        postParams.put("txdatetime", PayConfig.txDate + PayConfig.txTime);
        postParams.put("goods", PayConfig.goods);
        postParams.put("custname", custName);
        postParams.put("mobile", phone);
        postParams.put("bankcardno", cardNo);
        postParams.put("certno", certNo);
        postParams.put("certtype", "1");
        postParams.put("cardtype", "D");
        postParams.put("expireddate", "");
        postParams.put("cvv2", "");
        // The typed code goes in here; requestSmsCode sends this key empty.
        postParams.put("verifycode", codeInput.getText().toString().trim());
        postParams.put("phonetoken", phoneToken);
        postParams.put("mertxtypeid", PayConfig.merTxTypeId);
        postParams.put("cardnumber", PayConfig.cardNumber);
        postParams.put("mersign", PayConfig.merSign);

        // 打开提示框
        loadingDialog.show();
        // 发送请求
        loadingDialog.requestPost("https://pay.example/QuickPay/sdkPay.do", postParams, new Bank4StatusCallback(this));
    }

    /*
     * 未签约使用请求验证码接口
     */
    private void requestSmsCode() {
        // Unsigned-account send-code request: txntype 1014 with verifycode and phonetoken left
        // empty.
        Map<String, String> postParams = new LinkedHashMap<String, String>();
        postParams.put("reqseq", PayConfig.reqSeq);
        postParams.put("txntype", "1014");
        postParams.put("chanid", "002");
        postParams.put("merchantid", PayConfig.merchantId);
        postParams.put("mercustid", PayConfig.merCustId);
        postParams.put("merorderno", PayConfig.merOrderNo);
        postParams.put("mertxtraceno", PayConfig.merTxTraceNo);
        postParams.put("txamount", amount);
        postParams.put("txdatetime", PayConfig.txDate + PayConfig.txTime);
        postParams.put("goods", PayConfig.goods);
        postParams.put("custname", custName);
        postParams.put("mobile", phone);
        postParams.put("bankcardno", cardNo);
        postParams.put("certno", certNo);
        postParams.put("certtype", "1");
        postParams.put("cardtype", "D");
        postParams.put("expireddate", "");
        postParams.put("cvv2", "");
        postParams.put("verifycode", "");
        postParams.put("phonetoken", "");
        postParams.put("mertxtypeid", PayConfig.merTxTypeId);
        postParams.put("cardnumber", PayConfig.cardNumber);
        postParams.put("mersign", PayConfig.merSign);
        // 打开提示框
        loadingDialog.show();
        // 发送请求
        loadingDialog.requestPost("https://pay.example/QuickPay/sdkPay.do", postParams, new AddBank4SendCodeCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity, because this activity listens for clicks on all four.
        if (v == clearIcon) {
            // 清除文字，不做弹窗提示
            codeInput.setText("");
        } else if (v == agreeText) {
            // 查看协议
            Intent intent = new Intent(this, HZAgreementActivity.class);
            // The agreement screen receives its title through the "title" extra.
            Bundle bundle = new Bundle();
            bundle.putString("title", "星河通快捷支付服务协议");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == sendCodeButton) {
            // 获取验证码
            if (NetworkUtil.isNetworkAvailable(loadingDialog)) {
                // The network check comes first; accountPay then picks the send-code request, and
                // each one has its own callback class.
                if (PayConfig.accountPay) {// 已经签约直接使用快捷支付接口
                    submitSendCode();
                } else {// 未签约使用预授权接口
                    requestSmsCode();
                }
            } else {
                DialogUtils.showError(loadingDialog, "请检查网络");
            }
        } else if (v == payButton) {
            // Network and submission are tried only after validateCode has passed; on failure its
            // dialog has already been shown.
            if (validateCode()) {
                // 验证码合法，去提交银行卡
                if (NetworkUtil.isNetworkAvailable(loadingDialog)) {
                    // The same accountPay split as for sending the code, so confirmation always
                    // matches the way the code was requested.
                    if (PayConfig.accountPay) {// 已经签约直接使用快捷支付接口确认支付
                        submitBind();
                    } else {// 未签约使用预授权接口确认支付
                        submitPreAuth();
                    }
                } else {
                    DialogUtils.showError(loadingDialog, "请检查网络");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is resolved by name, and loadData runs last because it uses the views bound
        // before it.
        setContentView(ResourceHelper.getIdentifier(getApplication(), "layout", "hz_activity_addbank4"));
        // 初始化头部
        initHeader();
        // 初始化控件
        initViews();
        // 给控件增加监听
        initListeners();
        // 获取数据
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the timer stops updating the button once the screen
        // is gone; it is created in loadData during onCreate.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
