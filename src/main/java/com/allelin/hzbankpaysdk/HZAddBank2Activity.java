/*
 * Shows the add-card step where the user enters the phone number registered with the bank card,
 * then sends it to the payment server with the card details from the launching intent and the
 * order data in PayConfig. onCreate binds the header, then the views, then the listeners, and
 * calls loadExtras last because it writes into views that initViews finds. PayConfig.accountPay
 * picks the request: submitQuickPay (txntype 1004) when true, submitPreAuth (txntype 1014) when
 * false. Each request shows loadingDialog, posts to the same endpoint and passes the reply to a
 * callback object built with this activity. onFocusChange shows or hides the clear and hint icons
 * and records the result in phoneFocused.
 */
package com.allelin.hzbankpaysdk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allelin.base.BaseActivity;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.NetworkUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class HZAddBank2Activity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Filled once by loadExtras from the intent extras and sent unchanged in both requests; certNo
     * is read from the "id" extra, not from a key named certNo.
     */
    String bankName, cardNo, bankId, custName, certNo, bankNo;
    // 头部按钮
    private ImageView headBack;
    private TextView headTitle, backText;
    // 银行类型TextView
    private TextView bankTypeText;
    // 手机号EditText
    EditText phoneInput;
    // 清除按钮
    ImageView clearIcon;
    // 提示按钮
    private ImageView hintIcon;
    // 下一步
    Button nextButton;
    private LinearLayout bankLayout;
    // 判断输入框焦点
    boolean phoneFocused;
    /**
     * PayConfig.txAmount with every dot removed, sent as txamount by both requests.
     */
    private String amount;

    /**
     * 读取intent参数
     */
    private void loadExtras() {
        // replace drops each '.', so "12.50" becomes "1250" and "12.5" becomes "125"; nothing pads
        // the decimals.
        this.amount = PayConfig.txAmount.replace(".", "");
        // 读取传递参数
        Bundle bundle = getIntent().getExtras();
        bankName = bundle.getString("bankName");
        cardNo = bundle.getString("cardNo");
        bankId = bundle.getString("bankId");
        custName = bundle.getString("custName");
        bankNo = bundle.getString("bankNo");
        certNo = bundle.getString("id");
        // 拼接银行卡字段显示
        bankTypeText.setText(bankName + "（" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + "）");

        // Prefills the user's stored phone; the accountPay check below clears it again for an
        // unsigned account.
        phoneInput.setText(PayConfig.getUserInfo().getPhone());

        // 是否已签约处理提示框
        if (PayConfig.accountPay == false) {
            hintIcon.setVisibility(View.GONE);
            phoneInput.setText("");
        }
    }

    // 初始化头部按钮
    private void initHeader() {
        // View ids are looked up by name through ResourceHelper, and this must run after
        // setContentView so the views exist.
        headBack = (ImageView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "head_back"));
        headTitle = (TextView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "head_title"));
        backText = (TextView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "back_tv"));

        // The back arrow and the back text each get their own listener class, built with this
        // activity.
        headBack.setOnClickListener(new Bank2BackListener(this));
        backText.setOnClickListener(new Bank2CloseListener(this));
        headTitle.setText("添加银行卡");
    }

    // 初始化视图控件
    private void initViews() {
        // Every view used by loadExtras, onClick and onFocusChange is bound here.
        bankTypeText = (TextView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "bankType_tv"));
        phoneInput = (EditText) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "phone_et"));
        clearIcon = (ImageView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "xx1_iv"));
        hintIcon = (ImageView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "hint_iv"));
        nextButton = (Button) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "next_btn"));
        bankLayout = (LinearLayout) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "bank2_ll"));
    }

    // 给视图控件增加事件监听
    private void initListeners() {
        clearIcon.setOnClickListener(this);
        hintIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Focus changes drive the clear and hint icons; text edits go to Bank2PhoneWatcher
        // instead.
        phoneInput.setOnFocusChangeListener(this);
        bankLayout.setOnClickListener(this);

        // 手机号额外判断
        phoneInput.addTextChangedListener(new Bank2PhoneWatcher(this));
    }

    // 提交快捷支付
    private void submitQuickPay() {
        // 构造参数
        Map<String, String> postParams = new LinkedHashMap<String, String>();
        // LinkedHashMap keeps the parameters in the order they are put.
        postParams.put("reqseq", PayConfig.reqSeq);
        postParams.put("bankid", bankId);
        postParams.put("bankno", bankNo);
        postParams.put("custname", custName);
        // Trimmed, the same way validatePhone tests for empty.
        postParams.put("mobile", phoneInput.getText().toString().trim());
        postParams.put("bankcardno", cardNo);
        postParams.put("certno", certNo);
        postParams.put("certtype", "1");
        postParams.put("txamount", amount);
        postParams.put("txntype", "1004");
        postParams.put("merchantid", PayConfig.merchantId);
        postParams.put("mertxtraceno", PayConfig.merTxTraceNo);
        // expireddate and cvv2 are always sent as empty values.
        postParams.put("expireddate", "");
        postParams.put("cvv2", "");
        postParams.put("psnid", PayConfig.getUserInfo().getPsnId());
        postParams.put("paytype", "1");
        postParams.put("chanid", "002");
        // 打开提示框
        loadingDialog.show();
        // 发送请求
        loadingDialog.requestPost("https://pay.example/QuickPay/sdkPay.do", postParams, new Bank2SubmitCallback(this));
    }

    /**
     * 验证手机号 @return 验证是否通过
     */
    private boolean validatePhone() {
        // A number of only spaces counts as empty, because the text is trimmed first.
        if ("".equals(phoneInput.getText().toString().trim())) {
            DialogUtils.showError(loadingDialog, "手机号号不能为空");
        } else if (phoneInput.length() < 11) {
            // phoneInput.length() counts the raw text, spaces included; only fewer than 11
            // characters fail, so "13800000000" (11) passes and longer input also passes.
            DialogUtils.showError(loadingDialog, "手机号必须为11位");
        } else {
            return true;
        }
        // Reached only after one of the two error dialogs has been shown.
        return false;
    }

    /*
     * 提交手机号 未签约
     */
    private void submitPreAuth() {
        // 构造参数
        Map<String, String> postParams = new LinkedHashMap<String, String>();
        // Unlike submitQuickPay, this request carries the order fields from PayConfig and sends
        // verifycode and phonetoken empty.
        postParams.put("reqseq", PayConfig.reqSeq);
        postParams.put("txntype", "1014");
        postParams.put("chanid", "002");
        postParams.put("merchantid", PayConfig.merchantId);
        postParams.put("mercustid", PayConfig.merCustId);
        postParams.put("merorderno", PayConfig.merOrderNo);
        postParams.put("mertxtraceno", PayConfig.merTxTraceNo);
        postParams.put("txamount", amount);
        // Plain string join of date then time, with no separator.
        postParams.put("txdatetime", PayConfig.txDate + PayConfig.txTime);
        postParams.put("goods", PayConfig.goods);
        postParams.put("custname", custName);
        postParams.put("mobile", phoneInput.getText().toString().trim());
        postParams.put("bankcardno", cardNo);
        postParams.put("certno", certNo);
        postParams.put("certtype", "1");
        // cardtype is always "D" here.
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
        loadingDialog.requestPost("https://pay.example/QuickPay/sdkPay.do", postParams, new Bank2NextCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity, because this activity is the click listener for all
        // four.
        if (v == clearIcon) {
            // 清空手机号
            phoneInput.setText("");
        } else if (v == hintIcon) {
            // 弹出手机号提示
            DialogUtils.showErrorWithAction(loadingDialog, "银行预留手机号是你在银行办理银行卡时填写的手机号", "我知道了", new Bank2DialogCallback(this));
        } else if (v == nextButton) {
            // 验证手机号输入
            if (validatePhone()) {
                // 是否有网络
                if (NetworkUtil.isNetworkAvailable(loadingDialog)) {
                    // Both requests share validation and the network check; only the request body
                    // and callback class differ.
                    if (PayConfig.accountPay) {// 已经签约，调用快捷支付接口
                        submitQuickPay();
                    } else {// 未签约，使用预授权接口
                        submitPreAuth();
                    }
                } else {
                    DialogUtils.showError(loadingDialog, "请检查网络");
                }
            }
        } else if (v == bankLayout) {
            // Asks the container for focus; if it takes it, phoneInput loses focus and
            // onFocusChange(false) hides the clear icon.
            bankLayout.requestFocus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is also resolved by name at runtime.
        setContentView(ResourceHelper.getIdentifier(getApplication(), "layout", "hz_activity_addbank2"));
        // 初始化头部按钮
        initHeader();
        // 初始化视图控件
        initViews();
        // 给视图控件增加事件监听
        initListeners();
        // 读取intent参数
        loadExtras();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // phoneInput is the only view given this listener, but the guard keeps other views from
        // changing the icons.
        if (v == phoneInput) {
            // 手机号输入
            if (hasFocus) {
                // 获得焦点
                phoneFocused = true;
                // 隐藏提示按钮
                hintIcon.setVisibility(View.GONE);

                // The clear icon is decided once, when focus arrives: shown only if the trimmed
                // text is not empty.
                if (!"".equals(phoneInput.getText().toString().trim())) {
                    // 非空，显示清空按钮
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    // 空，不显示清空按钮
                    clearIcon.setVisibility(View.GONE);
                }
            } else {
                // 失去焦点
                phoneFocused = false;
                // 首先隐藏清空按钮
                clearIcon.setVisibility(View.GONE);

                // 是否已签约处理提示框
                if (PayConfig.accountPay == false) {
                    // 如果未签约则输入任意字段都不显示提示框
                    hintIcon.setVisibility(View.GONE);
                } else {
                    // 已签约则不判断直接显示问号
                    hintIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
