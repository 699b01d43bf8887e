/*
 * Second add-card step: shows the card in masked form, takes the card password in a DalreLiaEdit,
 * and submits it with the name and id from the launch extras that openSmc2Activity sets. onCreate
 * binds the views and listeners before loadArguments reads those extras, greys out the pay button
 * and builds the card label. The pay button validates the password, checks connectivity and posts
 * either a bind-status query or a bind verification. The callback objects receive this activity
 * and can use its package-visible fields and final methods to send an sms code, ask for it in a
 * dialog, submit it, or take a payment password and pay.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrelia.smk.DalreLiaEdit;

import com.allelin.base.BaseActivity;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.NetworkUtil;
import com.allelin.ui.DalreLiaConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class HZAddSMC2Activity extends BaseActivity implements View.OnClickListener {
    
    // Header
    private ImageView headBackIcon;
    private TextView titleView, backTextView;
    
    // Card info
    private TextView cardLabel;
    
    // Views
    DalreLiaEdit passwordEdit;
    ImageView clearIcon;
    Button payButton;
    private RelativeLayout hintLayout;
    
    // Data
    private String cardNo;
    String psnName, idNumber;
    private String cardType;
    /**
     * This class never assigns phone or verifyCode. sendSmsCode, showSmsVerifyDialog and
     * submitSmsCode read them, so code holding this activity must store them first.
     */
    String phone, verifyCode;
    /**
     * Starts false, so the pay button goes to verifyCardBind unless code holding this activity
     * sets it to true.
     */
    boolean queryFirst = false;
    
    // ========== UI Setup ==========
    
    private void initTitleBar() {
        final int backBtnId = ResourceHelper.getResId(getApplication(), "id", "head_back");
        headBackIcon = (ImageView) findViewById(backBtnId);
        final int titleViewId = ResourceHelper.getResId(getApplication(), "id", "head_title");
        titleView = (TextView) findViewById(titleViewId);
        final int backViewId = ResourceHelper.getResId(getApplication(), "id", "back_tv");
        backTextView = (TextView) findViewById(backViewId);
        
        headBackIcon.setOnClickListener(new BackClickListener2(this));
        backTextView.setOnClickListener(new CloseClickListener2(this));
        titleView.setText("添加新卡");
    }
    
    private void bindViews() {
        cardLabel = (TextView) findViewById(ResourceHelper.getResId(getApplication(), "id", "card_tv"));
        passwordEdit = (DalreLiaEdit) findViewById(ResourceHelper.getResId(getApplication(), "id", "pass_et"));
        // The edit is configured through DalreLiaConfig right after it is found and before
        // bindListeners attaches its watcher.
        DalreLiaConfig.setupNumericPassword(passwordEdit);
        clearIcon = (ImageView) findViewById(ResourceHelper.getResId(getApplication(), "id", "xx1_iv"));
        payButton = (Button) findViewById(ResourceHelper.getResId(getApplication(), "id", "pay_btn"));
        hintLayout = (RelativeLayout) findViewById(ResourceHelper.getResId(getApplication(), "id", "hint_rl"));
    }
    
    /**
     * Requires launch extras. Without them the bundle is null and the first getString throws.
     */
    private void loadArguments() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        cardNo = bundle.getString("cardNo");
        psnName = bundle.getString("psnName");
        idNumber = bundle.getString("id");
        cardType = bundle.getString("cardType");
        
        payButton.setEnabled(false);
        payButton.setBackgroundResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_button_bg_gray"));
        // Masks all but the first character and the last three. For example, 6222000012345678
        // becomes "6***678" inside full-width brackets. This needs at least three characters, or
        // substring throws.
        String maskedCard = cardType + "（" + cardNo.substring(0, 1) + "***" + cardNo.substring(cardNo.length() - 3, cardNo.length()) + "）";
        cardLabel.setText(maskedCard);
        
        // The hint row stays visible only when cardType equals that exact literal.
        if (!"市民卡".equals(cardType)) {
            hintLayout.setVisibility(View.GONE);
        }
    }
    
    private void bindListeners() {
        clearIcon.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // ButtonStateWatcher receives this activity and can reach payButton, which starts disabled
        // in loadArguments.
        passwordEdit.addTextChangedListener(new ButtonStateWatcher(this));
    }
    
    // ========== Business flows ==========
    
    private void verifyCardBind() {
        // Sends the password from getOutput1, not getText, with an empty verification code and
        // verifyflag "1". The reply goes to AddSmcResponseCallback.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("reqseq", PayConfig.reqSeq);
        params.put("psnid", PayConfig.getUserInfo().getPsnId());
        params.put("cardnumber", cardNo);
        params.put("txnpwd", passwordEdit.getOutput1());
        params.put("txntype", "1003");
        params.put("psnname", psnName);
        params.put("idnumber", idNumber);
        params.put("chanid", "002");
        params.put("verifycode", "");
        params.put("verifyflag", "1");
        
        baseActivity.show();
        baseActivity.requestPost("https://quickpay.example/QuickPay/sdkPay.do", params, new AddSmcResponseCallback(this));
    }
    
    /**
     * Same fields as verifyCardBind, except that verifycode carries the stored verifyCode and
     * verifyflag is "2". The reply goes to ProceedCallback.
     */
    final void submitSmsCode() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("reqseq", PayConfig.reqSeq);
        params.put("psnid", PayConfig.getUserInfo().getPsnId());
        params.put("cardnumber", cardNo);
        params.put("txnpwd", passwordEdit.getOutput1());
        params.put("txntype", "1003");
        params.put("psnname", psnName);
        params.put("idnumber", idNumber);
        params.put("chanid", "002");
        params.put("verifycode", verifyCode);
        params.put("verifyflag", "2");
        
        baseActivity.show();
        baseActivity.requestPost("https://quickpay.example/QuickPay/sdkPay.do", params, new ProceedCallback(this));
    }
    
    /**
     * Carries no card data. The reply goes to BankCardListCallback.
     */
    final void queryBindStatus() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("reqseq", PayConfig.reqSeq);
        params.put("psnid", PayConfig.getUserInfo().getPsnId());
        params.put("txntype", "2006");
        params.put("chanid", "002");
        
        baseActivity.show();
        baseActivity.requestPost("https://quickpay.example/QuickPay/sdkPay.do", params, new BankCardListCallback(this));
    }
    
    /**
     * Same request as the first screen's sendSmsCode, but its reply goes to ErrorOnlyCallback.
     */
    final void sendSmsCode() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("reqseq", PayConfig.reqSeq);
        params.put("mobile", phone);
        params.put("sendtype", "newcard");
        params.put("email", "");
        params.put("checktype", "");
        params.put("rand", "0");
        params.put("txntype", "2001");
        params.put("chanid", "002");
        
        baseActivity.show();
        baseActivity.requestPost("https://quickpay.example/QuickPay/sdkPay.do", params, new ErrorOnlyCallback(this));
    }
    
    /** Asks for the sms code sent to the masked phone number */
    final void showSmsVerifyDialog() {
        // Keeps the first three and the last four of eleven characters. For example, 13812345678
        // becomes 138****5678. phone needs at least 11 characters, or substring throws.
        String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        // The code typed in the dialog goes to InputConfirmCallback, and dismissing it goes to
        // CancelCallback.
        DialogUtils.showVerify(baseActivity, "您的线下交易密码为初始密码，为了您的资金安全，请输入" + maskedPhone + "收到的短信验证码",
                new InputConfirmCallback(this), new CancelCallback(this), true);
    }
    
    /**
     * The entered payment password is handed to MessageCallback.
     */
    final void showPasswordDialog() {
        DialogUtils.showTradeInput(baseActivity, "输入支付密码", new MessageCallback(this));
    }
    
    /**
     * The verifyCode argument is sent in the "password" field. The card number comes from the
     * extras rather than from a field.
     */
    final void payWithPassword(String verifyCode) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("reqseq", PayConfig.reqSeq);
        params.put("merchantid", PayConfig.merchantId);
        params.put("merorderno", PayConfig.merOrderNo);
        params.put("mertxtraceno", PayConfig.merTxTraceNo);
        params.put("cardnumber", cardNo);
        params.put("password", verifyCode);
        params.put("psnid", PayConfig.getUserInfo().getPsnId());
        params.put("paytype", "0");
        params.put("txntype", "1006");
        params.put("bankid", "");
        params.put("bankno", "");
        params.put("verifycode", "");
        params.put("verifyflag", "3");
        params.put("mobile", PayConfig.getUserInfo().getMobile());
        params.put("chanid", "002");
        params.put("phonetoken", "");
        params.put("banktxtraceno", "");
        params.put("bankorderno", "");
        
        int length = cardNo.length();
        // Uses the last four characters of cardNo. For example, a card ending 5678 sets
        // payTypeName to cardType plus "（5678）".
        PayConfig.payTypeName = cardType + "（" + cardNo.substring(length - 4, length) + "）";
        
        baseActivity.show();
        baseActivity.requestPost("https://quickpay.example/QuickPay/sdkPay.do", params, new PaymentResponseCallback(this));
    }
    
    // ========== Validation ==========
    
    private boolean validatePassword() {
        boolean valid = false;
        // The blank check runs on trimmed text first. A 5-digit entry then fails the minimum of 6.
        if ("".equals(passwordEdit.getText().toString().trim())) {
            DialogUtils.showError(baseActivity, "密码不能为空");
        } else if (passwordEdit.length() < 6) {
            DialogUtils.showError(baseActivity, "密码至少是6位");
        } else {
            valid = true;
        }
        return valid;
    }
    
    // ========== Click handler ==========
    
    @Override
    public void onClick(View v) {
        if (v == clearIcon) {
            // The password edit is emptied through its own clear method.
            passwordEdit.clear();
        } else if (v == payButton) {
            if (validatePassword()) {
                if (NetworkUtil.isConnected(baseActivity)) {
                    // As on the first screen, the order is validate, then connectivity, then one
                    // of the two requests.
                    if (queryFirst) {
                        queryBindStatus();
                    } else {
                        verifyCardBind();
                    }
                } else {
                    DialogUtils.showError(baseActivity, "请检查网络");
                }
            }
        }
    }
    
    // ========== Lifecycle ==========
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getResId(getApplication(), "layout", "hz_activity_addsmc2"));
        
        // Views are bound before listeners, and loadArguments runs last because it writes to
        // cardLabel, payButton and hintLayout.
        initTitleBar();
        bindViews();
        bindListeners();
        loadArguments();
    }
}
