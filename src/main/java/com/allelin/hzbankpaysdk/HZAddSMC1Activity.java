/*
 * Collects the cardholder's name, id number and card number for a new card, then drives the server
 * requests that follow. onCreate wires the views and listeners, then fills the fields from
 * PayConfig's stored user info. When channelType is "2", the name is only displayed and the id
 * comes straight from that user info. The Next button validates the input, checks connectivity and
 * posts either a bind-status query or a card-info check to the same endpoint, each with its own
 * callback object. Those callbacks receive this activity and can reach its package-visible fields
 * and final methods, which post further requests, open the second or third add-card screen, or ask
 * for a payment password.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allelin.base.BaseActivity;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.IdCardValidator;
import com.allelin.ui.NetworkUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class HZAddSMC1Activity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    
    // Header
    private ImageView headBackIcon;
    private TextView titleView, backTextView;
    
    // Views
    private TextView nameText;
    /**
     * These fields are package-visible, so objects in this package that hold this activity, such
     * as the watchers and callbacks created below, can read and change them.
     */
    EditText nameEdit, idEdit, bankEdit;
    ImageView clearNameIcon, clearIdIcon, clearBankIcon;
    Button nextButton;
    
    // Layouts
    private LinearLayout nameLayout, idLayout;
    private RelativeLayout nameRelLayout;
    
    // State
    boolean nameReadOnly, idReadOnly, bankReadOnly;
    
    // Data
    String psnName, idNumber, phone, cardType;
    /**
     * Chooses the Next-button path in onClick: true posts the bind-status query, and false, the
     * starting value, posts the card-info check. This class never assigns it, so any change comes
     * from code holding this activity.
     */
    boolean smsFlow = false;
    
    // ========== UI Setup ==========
    
    private void initTitleBar() {
        // Each view is looked up by resource name through ResourceHelper. The names must match the
        // layout's ids, or no view is found and the listener and setText calls below fail.
        final int backBtnId = ResourceHelper.getResId(getApplication(), "id", "head_back");
        headBackIcon = (ImageView) findViewById(backBtnId);
        final int titleViewId = ResourceHelper.getResId(getApplication(), "id", "head_title");
        titleView = (TextView) findViewById(titleViewId);
        final int backViewId = ResourceHelper.getResId(getApplication(), "id", "back_tv");
        backTextView = (TextView) findViewById(backViewId);
        
        headBackIcon.setOnClickListener(new Smc1BackListener(this));
        backTextView.setOnClickListener(new FinishClickListener(this));
        titleView.setText("添加新卡");
    }
    
    private void bindViews() {
        nameText = (TextView) findViewById(ResourceHelper.getResId(getApplication(), "id", "name_tv"));
        nameEdit = (EditText) findViewById(ResourceHelper.getResId(getApplication(), "id", "name_et"));
        idEdit = (EditText) findViewById(ResourceHelper.getResId(getApplication(), "id", "id_et"));
        bankEdit = (EditText) findViewById(ResourceHelper.getResId(getApplication(), "id", "bank_et"));
        clearNameIcon = (ImageView) findViewById(ResourceHelper.getResId(getApplication(), "id", "xx1_iv"));
        clearIdIcon = (ImageView) findViewById(ResourceHelper.getResId(getApplication(), "id", "xx2_iv"));
        clearBankIcon = (ImageView) findViewById(ResourceHelper.getResId(getApplication(), "id", "xx3_iv"));
        nextButton = (Button) findViewById(ResourceHelper.getResId(getApplication(), "id", "next_btn"));
        nameLayout = (LinearLayout) findViewById(ResourceHelper.getResId(getApplication(), "id", "name_ll"));
        nameRelLayout = (RelativeLayout) findViewById(ResourceHelper.getResId(getApplication(), "id", "name_rl"));
        idLayout = (LinearLayout) findViewById(ResourceHelper.getResId(getApplication(), "id", "id_ll"));
    }
    
    /**
     * Runs after bindListeners, so the setText calls below already reach the name and id watchers.
     * The Next button starts disabled with the gray background.
     */
    private void setupViews() {
        // A TransformationMethod changes only how the id is drawn. getText still returns the typed
        // characters, which is what validateInput and verifyCardInfo read.
        idEdit.setTransformationMethod(new UserInfoIdTransformation(this));
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_button_bg_gray"));
        
        // "2": the name is only shown, the id number comes from the stored user info
        if ("2".equals(PayConfig.channelType)) {
            nameLayout.setVisibility(View.VISIBLE);
            nameRelLayout.setVisibility(View.GONE);
            idLayout.setVisibility(View.GONE);
            // The name shown here is read back from nameText as psnName by verifyCardInfo.
            nameText.setText(PayConfig.getUserInfo().getPsnName());
        } else {
            nameLayout.setVisibility(View.GONE);
            nameRelLayout.setVisibility(View.VISIBLE);
            idLayout.setVisibility(View.VISIBLE);
            // In other channels the stored name and id only prefill editable fields, and whatever
            // the user leaves there is what gets sent.
            nameEdit.setText(PayConfig.getUserInfo().getPsnName());
            idEdit.setText(PayConfig.getUserInfo().getIdNumber());
        }
    }
    
    /**
     * The three clear icons and the Next button share onClick, which tells them apart by
     * reference. The three fields share onFocusChange.
     */
    private void bindListeners() {
        clearNameIcon.setOnClickListener(this);
        clearIdIcon.setOnClickListener(this);
        clearBankIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        
        bankEdit.setOnFocusChangeListener(this);
        idEdit.setOnFocusChangeListener(this);
        nameEdit.setOnFocusChangeListener(this);
        
        // The literal comes first, so a null channelType counts as "not 2" instead of throwing.
        // Name and id watchers exist only when those fields are editable.
        if ("2".equals(PayConfig.channelType)) {
            nameReadOnly = true;
        } else {
            nameEdit.addTextChangedListener(new CardNoWatcher(this));
        }
        
        if ("2".equals(PayConfig.channelType)) {
            idReadOnly = true;
        } else {
            idEdit.addTextChangedListener(new SecondFieldWatcher(this));
        }
        
        // The card-number field is editable in every channel, so its watcher is always attached.
        bankEdit.addTextChangedListener(new ThirdFieldWatcher(this));
    }
    
    // ========== Business flows ==========
    
    private void verifyCardInfo() {
        // Fills psnName and idNumber, which verifyCardHolder and both openSmc methods reuse later.
        // This method must therefore run before any of them.
        if ("2".equals(PayConfig.channelType)) {
            psnName = nameText.getText().toString().trim();
            idNumber = PayConfig.getUserInfo().getIdNumber();
        } else {
            psnName = nameEdit.getText().toString().trim();
            // Upper-casing makes an id typed ending in x get sent ending in X.
            idNumber = idEdit.getText().toString().trim().toUpperCase();
        }
        
        // LinkedHashMap keeps put order, so the request fields keep the order listed here.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("reqseq", PayConfig.reqSeq);
        params.put("cardnumber", bankEdit.getText().toString().trim());
        params.put("txntype", "1099");
        params.put("psnname", psnName);
        params.put("idnumber", idNumber);
        params.put("chanid", "002");
        params.put("psnid", PayConfig.getUserInfo().getPsnId());
        
        baseActivity.show();
        // The reply goes to QueryFlagCallback, which holds this activity and can continue the flow
        // through the methods below.
        baseActivity.requestPost("https://quickpay.example/QuickPay/sdkPay.do", params, new QueryFlagCallback(this));
    }
    
    /**
     * Sends only the session and person identifiers, with no card data. The reply is handled by
     * BankCardListCallback2.
     */
    final void queryBindStatus() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("reqseq", PayConfig.reqSeq);
        params.put("psnid", PayConfig.getUserInfo().getPsnId());
        params.put("txntype", "2006");
        params.put("chanid", "002");
        
        baseActivity.show();
        baseActivity.requestPost("https://quickpay.example/QuickPay/sdkPay.do", params, new BankCardListCallback2(this));
    }
    
    /**
     * phone is sent as it stands. This class never assigns it, so code holding this activity must
     * store it first.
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
        baseActivity.requestPost("https://quickpay.example/QuickPay/sdkPay.do", params, new PayStepCallback(this));
    }
    
    /**
     * Reuses psnName and idNumber from verifyCardInfo. It sends a blank password and verification
     * code with verifyflag "1".
     */
    final void verifyCardHolder() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("reqseq", PayConfig.reqSeq);
        params.put("psnid", PayConfig.getUserInfo().getPsnId());
        params.put("cardnumber", bankEdit.getText().toString().trim());
        params.put("txnpwd", "");
        params.put("txntype", "1003");
        params.put("psnname", psnName);
        params.put("idnumber", idNumber);
        params.put("chanid", "002");
        params.put("verifycode", "");
        params.put("verifyflag", "1");
        
        baseActivity.show();
        baseActivity.requestPost("https://quickpay.example/QuickPay/sdkPay.do", params, new NextStepCallback(this));
    }
    
    /**
     * The bundle keys must match what HZAddSMC2Activity.loadArguments reads. Note that idNumber
     * travels under the key "id".
     */
    final void openSmc2Activity() {
        Intent intent = new Intent(this, HZAddSMC2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cardNo", bankEdit.getText().toString().trim());
        bundle.putString("psnName", psnName);
        bundle.putString("id", idNumber);
        bundle.putString("cardType", cardType);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    /**
     * Same extras as openSmc2Activity, plus phone under "phone".
     */
    final void openSmc3Activity() {
        Intent intent = new Intent(this, HZAddSMC3Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cardNo", bankEdit.getText().toString().trim());
        bundle.putString("psnName", psnName);
        bundle.putString("id", idNumber);
        bundle.putString("phone", phone);
        bundle.putString("cardType", cardType);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    /**
     * The verifyCode argument is sent in the "password" field. The card number is read again from
     * the field at call time.
     */
    final void payWithPassword(String verifyCode) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("reqseq", PayConfig.reqSeq);
        params.put("merchantid", PayConfig.merchantId);
        params.put("merorderno", PayConfig.merOrderNo);
        params.put("mertxtraceno", PayConfig.merTxTraceNo);
        params.put("cardnumber", bankEdit.getText().toString().trim());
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
        
        String cardNo = bankEdit.getText().toString().trim();
        int length = cardNo.length();
        // Builds the label from the last four characters, so the card number needs at least four.
        // For example, a card ending in 5678 gives cardType followed by "（5678）".
        PayConfig.payTypeName = cardType + "（" + cardNo.substring(length - 4, length) + "）";
        
        baseActivity.show();
        baseActivity.requestPost("https://quickpay.example/QuickPay/sdkPay.do", params, new PayResultCallback(this));
    }
    
    /**
     * The entered password is handed to ToastCallback.
     */
    final void showPasswordDialog() {
        DialogUtils.showTradeInput(baseActivity, "输入支付密码", new ToastCallback(this));
    }
    
    // ========== Validation ==========
    
    private boolean validateInput() {
        // Stops at the first failed check, so at most one error dialog is shown per click.
        boolean valid = false;
        
        // The id checks are skipped for channel "2", because there the id comes from stored user
        // info rather than the field.
        if (!"2".equals(PayConfig.channelType)) {
            // length() counts the raw text, including any spaces, while the validator receives the
            // trimmed text.
            if (idEdit.length() < 15) {
                DialogUtils.showError(baseActivity, "身份证号至少15位");
                return valid;
            }
            if (!IdCardValidator.isValid(idEdit.getText().toString().trim())) {
                DialogUtils.showError(baseActivity, "身份证号不合法");
                return valid;
            }
        }
        
        // The blank check runs on trimmed text before the length check, so whitespace-only input
        // gets the empty-card message. An 8-digit number such as 12345678 then fails the minimum
        // of 9.
        if ("".equals(bankEdit.getText().toString().trim())) {
            DialogUtils.showError(baseActivity, "卡号不能为空");
        } else if (bankEdit.length() < 9) {
            DialogUtils.showError(baseActivity, "卡号至少是9位");
        } else {
            valid = true;
        }
        return valid;
    }
    
    // ========== Click handler ==========
    
    @Override
    public void onClick(View v) {
        if (v == clearNameIcon) {
            nameEdit.setText("");
        } else if (v == clearIdIcon) {
            idEdit.setText("");
        } else if (v == clearBankIcon) {
            bankEdit.setText("");
        } else if (v == nextButton) {
            // Order is validate, then connectivity, then request. No request is posted when either
            // check fails.
            if (validateInput()) {
                if (NetworkUtil.isConnected(baseActivity)) {
                    if (smsFlow) {
                        queryBindStatus();
                    } else {
                        verifyCardInfo();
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
        setContentView(ResourceHelper.getResId(getApplication(), "layout", "hz_activity_addsmc1"));
        
        // bindViews must come before the other setup calls, which use its fields. setupViews comes
        // last so its setText calls reach the watchers.
        initTitleBar();
        bindViews();
        bindListeners();
        setupViews();
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus changes anything. It shows the focused field's clear icon when that
        // field is non-blank and hides the other two, so at most one icon is visible.
        if (v == nameEdit) {
            if (hasFocus) {
                if ("".equals(nameEdit.getText().toString().trim())) {
                    clearNameIcon.setVisibility(View.GONE);
                } else {
                    clearNameIcon.setVisibility(View.VISIBLE);
                }
                clearIdIcon.setVisibility(View.GONE);
                clearBankIcon.setVisibility(View.GONE);
            }
        } else if (v == idEdit) {
            if (hasFocus) {
                if ("".equals(idEdit.getText().toString().trim())) {
                    clearIdIcon.setVisibility(View.GONE);
                } else {
                    clearIdIcon.setVisibility(View.VISIBLE);
                }
                clearNameIcon.setVisibility(View.GONE);
                clearBankIcon.setVisibility(View.GONE);
            }
        } else if (v == bankEdit) {
            if (hasFocus) {
                if ("".equals(bankEdit.getText().toString().trim())) {
                    clearBankIcon.setVisibility(View.GONE);
                } else {
                    clearBankIcon.setVisibility(View.VISIBLE);
                }
                clearNameIcon.setVisibility(View.GONE);
                clearIdIcon.setVisibility(View.GONE);
            }
        }
    }
}
