/*
 * Collects a bank card number, plus the holder's name and ID number unless PayConfig.channelType
 * is "2". It validates the input and posts a card request through the inherited loader. onCreate
 * wires the screen in a fixed order: it looks up the views, attaches the listeners and text
 * watchers, then prefills the fields from PayConfig's user info. In channel type "2" the name is
 * shown read-only and the ID row is hidden. The next button runs validateInput, checks the
 * network, and picks one of two requests by PayConfig.accountPay.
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

/**
 * 添加银行卡界面
 */

public class HZAddBank1Activity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener {
    private ImageView headBackView;
    private TextView headTitleView;
    private TextView backTextView;

    EditText nameEdit;
    EditText idEdit;
    EditText bankEdit;
    ImageView  clearNameIcon;
    ImageView clearIdIcon;
    ImageView  clearBankIcon;
    private TextView nameTextView;
    Button nextButton;
    private LinearLayout nameLayout;
    private LinearLayout idLayout;
    private RelativeLayout nameRelativeLayout;
    private TextView bankListTextView;
    /**
     * Both start false. bindListeners sets them true only in channel type "2", where the name and
     * ID fields get no text watcher.
     */
    boolean nameFixed;
    boolean idFixed;
    boolean bankValid;
    /**
     * Captured just before each request and not put in its parameters, so the values stay on the
     * activity after the request is sent.
     */
    String holderName;
    String idNumber;

    /**
     * Resets the button to disabled and gray, then shows either the read-only name label or the
     * editable name and ID rows. It runs after bindListeners, so the setText calls here pass
     * through the watchers attached to nameEdit and idEdit.
     */
    private void refreshViews() {
        idEdit.setTransformationMethod(new UserInfoIdTransformation(this));
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(ResourceHelper.getResourceId(getApplication(),"drawable","hz_button_bg_gray"));
        if("2".equals(PayConfig.channelType)){
            nameLayout.setVisibility(View.VISIBLE);
            nameRelativeLayout.setVisibility(View.GONE);
            idLayout.setVisibility(View.GONE);
            nameTextView.setText(PayConfig.getUserInfo().getName());
        }else{
            nameLayout.setVisibility(View.GONE);
            nameRelativeLayout.setVisibility(View.VISIBLE);
            idLayout.setVisibility(View.VISIBLE);
            nameEdit.setText(PayConfig.getUserInfo().getName());
            idEdit.setText(PayConfig.getUserInfo().getIdNo());
        }
    }




    private void bindViews() {
        headBackView = (ImageView) findViewById(ResourceHelper.getResourceId(getApplication(),"id","head_back"));
        headTitleView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(),"id","head_title"));
        backTextView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(),"id","back_tv"));
        headBackView.setOnClickListener(new AddBank1BackClickListener(this));
        backTextView.setOnClickListener(new AddBank1CloseListener(this));
        headTitleView.setText("添加银行卡");

    }
    /**
     * Each id is looked up by resource name through ResourceHelper. These fields must be filled
     * before bindListeners and refreshViews use them.
     */
    private void findViews()
    {
        nameTextView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(),"id","name_tv"));
        nameEdit = (EditText) findViewById(ResourceHelper.getResourceId(getApplication(),"id","name_et"));
        idEdit = (EditText) findViewById(ResourceHelper.getResourceId(getApplication(),"id","id_et"));
        bankEdit = (EditText) findViewById(ResourceHelper.getResourceId(getApplication(),"id","bank_et"));
        clearNameIcon = (ImageView) findViewById(ResourceHelper.getResourceId(getApplication(),"id","xx1_iv"));
        clearIdIcon=(ImageView) findViewById(ResourceHelper.getResourceId(getApplication(),"id","xx2_iv"));
        clearBankIcon=(ImageView) findViewById(ResourceHelper.getResourceId(getApplication(),"id","xx3_iv"));
        nextButton = (Button) findViewById(ResourceHelper.getResourceId(getApplication(),"id","next_btn"));
        nameLayout=(LinearLayout) findViewById(ResourceHelper.getResourceId(getApplication(),"id","name_ll"));
        nameRelativeLayout= (RelativeLayout) findViewById(ResourceHelper.getResourceId(getApplication(),"id","name_rl"));
        idLayout=(LinearLayout) findViewById(ResourceHelper.getResourceId(getApplication(),"id","id_ll"));
        bankListTextView= (TextView) findViewById(ResourceHelper.getResourceId(getApplication(),"id","banklist_tv"));
    }
    private void bindListeners()
    {
        clearNameIcon.setOnClickListener(this);
        clearIdIcon.setOnClickListener(this);
        clearBankIcon.setOnClickListener(this);
        bankListTextView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        bankEdit.setOnFocusChangeListener(this);
        idEdit.setOnFocusChangeListener(this);
        nameEdit.setOnFocusChangeListener(this);
        // A name that cannot be edited counts as already fixed and gets no watcher. The ID field
        // follows the same rule just below.
        if("2".equals(PayConfig.channelType)){
            nameFixed=true;
        }else{
            nameEdit.addTextChangedListener(new AddBankCardWatcher(this));
        }
        if("2".equals(PayConfig.channelType)){
            idFixed=true;
        }else{
            idEdit.addTextChangedListener(new AddBank1CardWatcher(this));
        }
        // The card field is watched in every channel type.
        bankEdit.addTextChangedListener(new CardNumberWatcher2(this));
    }


    /**
     * Used when PayConfig.accountPay is true. The LinkedHashMap keeps the parameters in insertion
     * order.
     */
    private void submitBindCard() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("reqseq", PayConfig.reqSeq);
        // Surrounding blanks are trimmed and every inner space is removed, e.g. "1234 5678 9012"
        // is sent as "123456789012".
        params.put("bankcardno", bankEdit.getText().toString().trim().replaceAll(" ", ""));
        params.put("txntype", "2008");
        params.put("chanid", "002");
        if ("2".equals(PayConfig.channelType)) {
            // In channel type "2" the name comes from the read-only label and the ID comes
            // straight from the user info, because idEdit is hidden.
            holderName = nameTextView.getText().toString().trim();
            idNumber = PayConfig.getUserInfo().getIdNo();
        } else {
            holderName = nameEdit.getText().toString().trim();
            // Uppercased so that a lowercase letter typed in the ID, such as a trailing x, is
            // stored as X.
            idNumber = idEdit.getText().toString().trim().toUpperCase();
        }
        // The loader is shown before the request, and the callback is handed this activity.
        loader.show();
        loader.requestPost("https://pay.example/quickpay/sdkPay.do", params, new AddBank1SuccessCallback(this));
    }




    //输入的验证规则
    private boolean validateInput() {
        // The ID is checked only outside channel type "2", where its field is visible. Fewer than
        // 15 characters fails first; otherwise IdCardValidator decides. Each failure shows its
        // message through DialogUtils and returns false.
        if (!"2".equals(PayConfig.channelType)) {
            if (idEdit.length() < 15) {
                DialogUtils.showError(loader, "身份证号至少15位");
                return false;
            }else{
                if(!IdCardValidator.isValidIdCard(idEdit.getText().toString().trim())){
                    DialogUtils.showError(loader, "身份证号不合法");
                    return false;
                }
            }
        }
        // The card checks stop at the first failure: empty, then non-digits once spaces are
        // removed, then length. The length check counts the raw field text with spaces included,
        // so "1234 5678 90" (12 characters, 10 digits) passes it.
        if ("".equals(bankEdit.getText().toString().trim())) {
            DialogUtils.showError(loader, "卡号不能为空");
        } else if (!IdCardValidator.isDigitsOnly(bankEdit.getText().toString().trim().replaceAll(" ", ""))) {
            DialogUtils.showError(loader, "卡号必须为纯数字");

        } else if (bankEdit.length() < 12) {
            DialogUtils.showError(loader, "卡号不能少于10位");
        } else {
            return true;
        }
        // Reached after any card-check failure, each of which has already shown its message.
        return false;
    }
    /**
     * Used when PayConfig.accountPay is false. Like submitBindCard, but it also sends merchantId,
     * uses a different txntype and hands the response to AddBank1SimpleCallback.
     */
    private void submitAddCard() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("reqseq", PayConfig.reqSeq);
        params.put("txntype", "1018");
        params.put("chanid", "002");
        params.put("merchantid", PayConfig.merchantId);
        params.put("bankcardno", bankEdit.getText().toString().trim().replaceAll(" ", ""));
        if ("2".equals(PayConfig.channelType)) {
            holderName = nameTextView.getText().toString().trim();
            idNumber = PayConfig.getUserInfo().getIdNo();
        } else {
            holderName = nameEdit.getText().toString().trim();
            idNumber = idEdit.getText().toString().trim().toUpperCase();
        }
        loader.show();
        loader.requestPost("https://pay.example/quickpay/sdkPay.do", params, new AddBank1SimpleCallback(this));
    }

    /**
     * Each clear icon empties its own field, and the bank list text opens BraveRoListActivity. The
     * next button submits only when validateInput passes and a network is available; with no
     * network it shows an error instead.
     */
    @Override
    public void onClick(View view) {
        if (view == clearNameIcon) {
            nameEdit.setText("");
        } else if (view == clearIdIcon) {
            idEdit.setText("");
        } else if (view == clearBankIcon) {
            bankEdit.setText("");
        }else if(view==bankListTextView){
            Intent intent =new Intent(this,BraveRoListActivity.class);
            startActivity(intent);
        } else if (view == nextButton) {
            if (validateInput()) {
                if (NetworkUtil.isNetworkAvailable(loader)) {
                    if (PayConfig.accountPay) {
                        submitBindCard();
                    } else {
                        submitAddCard();
                    }
                } else {
                    DialogUtils.showError(loader, "请检查网络");
                }
            }
        }
    }

    /**
     * The layout must be set before any lookup, and findViews must fill the fields before
     * bindListeners uses them. refreshViews runs last so its prefilled text reaches the watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getResourceId(getApplication(),"layout", "hz_activity_addbank1"));
        bindViews();
        findViews();
        bindListeners();
        refreshViews();
    }

    /**
     * Only gaining focus acts. The focused field shows its clear icon if its trimmed text is
     * non-blank, and the other two icons are hidden, so at most one icon is visible. Losing focus
     * leaves the icons as they were.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v==nameEdit){
            if(hasFocus){
                if("".equals(nameEdit.getText().toString().trim())){
                    clearNameIcon.setVisibility(View.GONE);
                }else{
                    clearNameIcon.setVisibility(View.VISIBLE);
                }
                clearIdIcon.setVisibility(View.GONE);
                clearBankIcon.setVisibility(View.GONE);
            }
        }else if(v==idEdit){
            if(hasFocus){
                if("".equals(idEdit.getText().toString().trim())){
                    clearIdIcon.setVisibility(View.GONE);
                }else{
                    clearIdIcon.setVisibility(View.VISIBLE);
                }
                clearNameIcon.setVisibility(View.GONE);
                clearBankIcon.setVisibility(View.GONE);
            }
        }else if(v==bankEdit){
            if(hasFocus){
                if("".equals(bankEdit.getText().toString().trim())){
                    clearBankIcon.setVisibility(View.GONE);
                }else{
                    clearBankIcon.setVisibility(View.VISIBLE);
                }
                clearNameIcon.setVisibility(View.GONE);
                clearIdIcon.setVisibility(View.GONE);
            }
        }
    }
}
