/*
 * Completes adding a new card by SMS code. On creation it binds views, starts a 60-second resend
 * countdown on the code button, and reads the card details, holder details and phone from the
 * intent extras, showing masked forms of the phone and card. The code button requests another SMS.
 * The pay button first runs a code check and a network check, then either submits the bind request
 * with the code or, when tradePending is set, queries the user's card list. smc3Input opens a
 * trade-password dialog and smc3Pay posts a payment with a given password. All four requests call
 * the base activity's show and then requestPost, each with a callback that is given this activity.
 */
package com.allelin.hzbankpaysdk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelin.base.BaseActivity;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.NetworkUtil;
import com.allelin.ui.ResendCountDownTimer;

import java.util.LinkedHashMap;
import java.util.Map;

public class HZAddSMC3Activity extends BaseActivity implements View.OnClickListener {
    private ImageView headBackIcon;
    private TextView hintView;
    private TextView titleView;
    private TextView backTextView;
    private TextView cardView;
    EditText codeInput;
    private String phone;
    ImageView clearIcon;
    private Button codeButton;
    Button payButton;
    /**
     * onDestroy cancels this timer, so it must exist by then; initData creates it during onCreate.
     */
    ResendCountDownTimer countDownTimer;
    private String cardNo;
    String personName;
    String idNumber;
    private String cardType;
    /**
     * Chooses what the pay button does: while false it submits the card-bind request, and once
     * true it queries the bound card list instead.
     */
    boolean tradePending = false;

    private void initData() {
        // codeButton must already be bound because the timer is handed the button. A total of
        // 60000 ms with 1000 ms ticks gives a 60-second countdown that starts immediately.
        countDownTimer = new ResendCountDownTimer(60000L, 1000L, codeButton, activity);
        countDownTimer.start();
        // getExtras must be non-null. A missing cardNo or phone makes the substring calls below
        // throw.
        Bundle bundle = getIntent().getExtras();
        cardNo = bundle.getString("cardNo");
        personName = bundle.getString("psnName");
        idNumber = bundle.getString("id");
        cardType = bundle.getString("cardType");

        // The pay button starts disabled with a gray background.
        payButton.setEnabled(false);
        payButton.setBackgroundResource(ResourceHelper.getResourceId(getApplication(), "drawable", "hz_button_bg_gray"));

        // phone must have at least 11 characters for the mask below; for example, 12345678901 is
        // shown as 123****8901.
        phone = bundle.getString("phone");
        // Mask the middle digits of the phone number
        String phoneHint = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        hintView.setText("已向您的手机" + phoneHint + "发送短信验证码");

        // Shows the card type followed by the first digit and the last three digits in full-width
        // parentheses, so 6222021234567890 appears as 6***890.
        String cardHint = cardType + "（" + cardNo.substring(0, 1) + "***" + cardNo.substring(cardNo.length() - 3, cardNo.length()) + "）";
        cardView.setText(cardHint);
    }

    /**
     * Besides posting the payment, this writes the card type and the last four digits to the
     * shared PayConfig.payTypeName; for example, a card ending in 7890 yields the type followed by
     * （7890）. psnid and mobile come from PayConfig.getUserInfo(), which must return non-null.
     */
    final void smc3Pay(String pwd) {
        Map<String, String> params2 = new LinkedHashMap<>();
        params2.put("reqseq", PayConfig.reqSeq);
        params2.put("merchantid", PayConfig.merchantId);
        params2.put("merorderno", PayConfig.merOrderNo);
        params2.put("mertxtraceno", PayConfig.merTxTraceNo);
        params2.put("cardnumber", cardNo);
        params2.put("password", pwd);
        params2.put("psnid", PayConfig.getUserInfo().getPsnId());
        params2.put("paytype", "0");
        params2.put("txntype", "1006");
        // These keys are sent with empty values rather than omitted. LinkedHashMap sends every key
        // in insertion order.
        params2.put("bankid", "");
        params2.put("bankno", "");
        params2.put("verifycode", "");
        params2.put("verifyflag", "3");
        params2.put("mobile", PayConfig.getUserInfo().getMobile());
        params2.put("chanid", "002");
        params2.put("phonetoken", "");
        params2.put("banktxtraceno", "");
        params2.put("bankorderno", "");

        int len = cardNo.length();
        String cardInfo = cardType + "（" + cardNo.substring(len - 4, len) + "）";
        PayConfig.payTypeName = cardInfo;

        activity.show();
        activity.requestPost("https://pay.example/quickpay/sdkPay.do", params2, new SMC3PayCallback(this));
    }


    private void initHeader() {
        headBackIcon = (ImageView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "head_back"));
        titleView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "head_title"));
        backTextView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "back_tv"));
        headBackIcon.setOnClickListener(new SMC3BackClickListener(this));
        backTextView.setOnClickListener(new SMC3CloseClickListener(this));
        titleView.setText("添加新卡");
    }

    private void bindViews() {
        hintView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "hint_tv"));
        cardView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "card_tv"));
        codeInput = (EditText) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "code_et"));
        clearIcon = (ImageView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "xx_iv"));
        codeButton = (Button) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "code_btn"));
        payButton = (Button) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "pay_btn"));

    }

    private void bindListeners() {
        clearIcon.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        codeInput.addTextChangedListener(new SMC3InputWatcher(this));
    }

    /**
     * Sends the code to the phone taken from the extras, not to the user-info mobile that smc3Pay
     * uses.
     */
    private void sendVerifyCode() {
        Map<String, String> params2 = new LinkedHashMap<>();
        params2.put("reqseq", PayConfig.reqSeq);
        params2.put("mobile", phone);
        params2.put("sendtype", "newcard");
        params2.put("email", "");
        params2.put("checktype", "");
        params2.put("rand", "0");
        params2.put("txntype", "2001");
        params2.put("chanid", "002");

        activity.show();
        activity.requestPost("https://pay.example/quickpay/sdkPay.do", params2, new SMC3SendCodeCallback(this));
    }

    /**
     * The verify code is trimmed before sending, which matches the trimmed value that checkInput
     * validated.
     */
    private void smc3BindCard() {
        Map<String, String> params2 = new LinkedHashMap<>();
        params2.put("reqseq", PayConfig.reqSeq);
        params2.put("psnid", PayConfig.getUserInfo().getPsnId());
        params2.put("cardnumber", cardNo);
        params2.put("txnpwd", "");
        params2.put("txntype", "1003");
        params2.put("psnname", personName);
        params2.put("idnumber", idNumber);
        params2.put("chanid", "002");
        params2.put("verifycode", codeInput.getText().toString().trim());
        params2.put("verifyflag", "2");

        activity.show();
        activity.requestPost("https://pay.example/quickpay/sdkPay.do", params2, new SMC3VerifyCallback(this));
    }

    final void smc3Input() {
        DialogUtils.showTradeInput(activity, "输入支付密码", new SMC3ErrorListener(this));
    }

    final void smc3BindQuery() {
        Map<String, String> params3 = new LinkedHashMap<>();
        params3.put("reqseq", PayConfig.reqSeq);
        params3.put("psnid", PayConfig.getUserInfo().getPsnId());
        params3.put("txntype", "2006");
        params3.put("chanid", "002");

        activity.show();
        activity.requestPost("https://pay.example/quickpay/sdkPay.do", params3, new SMC3CardListCallback(this));
    }

    /**
     * Rejects an empty trimmed code first, then any code shorter than six characters. Each failure
     * shows an error dialog and returns false, so onClick sends nothing.
     */
    private boolean checkInput() {
        String code = codeInput.getText().toString().trim();
        if ("".equals(code)) {
            DialogUtils.showError(activity, "验证码不能为空");
            return false;
        } else if (codeInput.length() < 6) {
            DialogUtils.showError(activity, "验证码必须为6位");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == clearIcon) {
            codeInput.setText("");
        } else if (v == codeButton) {
            // Without a network connection the request is skipped and only an error dialog
            // appears; the countdown is not restarted here.
            if (NetworkUtil.isNetworkAvailable(activity)) {
                sendVerifyCode();
            } else {
                DialogUtils.showError(activity, "请检查网络");
            }
        } else if (v == payButton) {
            if (checkInput()) {
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    if (tradePending) {
                        smc3BindQuery();
                    } else {
                        smc3BindCard();
                    }
                } else {
                    DialogUtils.showError(activity, "请检查网络");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getResourceId(getApplication(), "layout", "hz_activity_addsmc3"));
        initHeader();
        bindViews();
        bindListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is destroyed, so its ticks no longer touch this
        // activity's button.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
