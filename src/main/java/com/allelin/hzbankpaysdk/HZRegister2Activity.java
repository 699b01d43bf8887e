/*
 * Second registration screen: onCreate reads isRegister, verify and phone from the intent, then
 * builds the header, views, listeners and initial state, and the user name is validated only when
 * registering. Pressing next validates the form locally, checks the network and posts a check
 * request through checkUser, whose reply goes to Register2SubmitCallback. register() builds the
 * registration request from the same fields plus the stored verify code and loginFlag. Focus
 * handling leaves at most one clear icon visible each time a field gains focus.
 */
package com.allelin.hzbankpaysdk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrelia.smk.DalreLiaEdit;

import com.allelin.base.BaseActivity;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.IdCardValidator;
import com.allelin.ui.NetworkUtil;
import com.allelin.ui.DalreLiaConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class HZRegister2Activity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
   private LinearLayout register2Layout;
   private TextView headTitle;
   private TextView backText;
   private ImageView headBack;
   ImageView userNameClear;
   ImageView loginPassClear;
   ImageView confirmPassClear;
   Button nextButton;
   DalreLiaEdit loginPassEdit;
   DalreLiaEdit confirmPassEdit;
   /**
    * Package-visible input flags; initListeners presets userNameEntered to true outside
    * registration because the user name field then gets no watcher.
    */
   boolean loginPassEntered;
   boolean confirmPassEntered;
   EditText userNameEdit;
   private LinearLayout userLayout;
   boolean userNameEntered;
   private boolean isRegister;
   private String loginFlag;
   private String verifyCode;
   private String phone;

   private void readExtras() {
      // The intent must carry extras, otherwise getExtras() returns null and this line throws; an
      // absent key gives false for isRegister and null for verifyCode and phone.
      Bundle extras = this.getIntent().getExtras();
      this.isRegister = extras.getBoolean("isRegister");
      this.verifyCode = extras.getString("verify");
      this.phone = extras.getString("phone");
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(ResourceHelper.getResourceId(this.getApplication(), "layout", "hz_activity_register2"));
      // Extras are read first because initListeners and initViewState both branch on isRegister;
      // initViews must come before initListeners, which attaches listeners to the views it looks
      // up.
      this.readExtras();
      this.initHead();
      this.initViews();
      this.initListeners();
      this.initViewState();
   }

   private void initViewState() {
      this.nextButton.setEnabled(false);
      this.nextButton.setBackgroundResource(ResourceHelper.getResourceId(this.getApplication(), "drawable", "hz_button_bg_gray"));
      // The user name row is only shown when registering
      if(this.isRegister) {
         this.userLayout.setVisibility(View.VISIBLE);
         // register() sends loginFlag unchanged: "0" in registration mode, "1" otherwise.
         this.loginFlag = "0";
      } else {
         this.loginFlag = "1";
      }

   }

   private void initHead() {
      this.headBack = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_back"));
      this.headTitle = (TextView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_title"));
      this.backText = (TextView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "back_tv"));
      this.headBack.setOnClickListener(new Register2BackListener(this));
      this.backText.setOnClickListener(new Register2CloseListener(this));
      this.headTitle.setText("注册");
   }

   private void initViews() {
      this.register2Layout = (LinearLayout)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "register2_ll"));
      this.userLayout = (LinearLayout)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "user_ll"));
      this.userNameEdit = (EditText)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "user_et"));
      this.loginPassEdit = (DalreLiaEdit)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "login_pass_et"));
      DalreLiaConfig.setupTradePassword(this.loginPassEdit);
      this.confirmPassEdit = (DalreLiaEdit)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "con1_pass_et"));
      DalreLiaConfig.setupTradePassword(this.confirmPassEdit);
      this.userNameClear = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx0_iv"));
      this.loginPassClear = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx1_iv"));
      this.confirmPassClear = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx2_iv"));
      this.nextButton = (Button)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "next_btn"));
   }

   private void initListeners() {
      this.userNameClear.setOnClickListener(this);
      this.loginPassClear.setOnClickListener(this);
      this.confirmPassClear.setOnClickListener(this);
      this.nextButton.setOnClickListener(this);
      this.userNameEdit.setOnFocusChangeListener(this);
      this.loginPassEdit.setOnFocusChangeListener(this);
      this.confirmPassEdit.setOnFocusChangeListener(this);
      if(this.isRegister) {
         this.userNameEdit.addTextChangedListener(new Register2PasswordWatcher(this));
      } else {
         this.userNameEntered = true;
      }

      this.loginPassEdit.addTextChangedListener(new Register2NameWatcher(this));
      this.confirmPassEdit.addTextChangedListener(new Register2PhoneWatcher(this));
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      if(view == this.userNameEdit) {
         if(hasFocus) {
            if("".equals(this.userNameEdit.getText().toString().trim())) {
               this.userNameClear.setVisibility(View.GONE);
            } else {
               this.userNameClear.setVisibility(View.VISIBLE);
            }

            this.loginPassClear.setVisibility(View.GONE);
            this.confirmPassClear.setVisibility(View.GONE);
         }
      } else if(view == this.loginPassEdit) {
         if(hasFocus) {
            if("".equals(this.loginPassEdit.getText().toString().trim())) {
               this.loginPassClear.setVisibility(View.GONE);
            } else {
               this.loginPassClear.setVisibility(View.VISIBLE);
            }

            this.userNameClear.setVisibility(View.GONE);
            this.confirmPassClear.setVisibility(View.GONE);
         }
      } else if(view == this.confirmPassEdit) {
         if(hasFocus) {
            if("".equals(this.confirmPassEdit.getText().toString().trim())) {
               this.confirmPassClear.setVisibility(View.GONE);
            } else {
               this.confirmPassClear.setVisibility(View.VISIBLE);
            }

            this.userNameClear.setVisibility(View.GONE);
            this.loginPassClear.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Checks stop at the first failure, which shows one error dialog and returns false. In
    * registration mode the user name needs at least 6 characters by raw, untrimmed length and must
    * then pass isValidUserName on trimmed text, so "  abc  " passes the length check with 7
    * characters but is validated as "abc".
    */
   private boolean checkInput() {
      if(this.isRegister) {
         if(this.userNameEdit.length() < 6) {
            DialogUtils.showError(this.baseActivity, "用户名至少为6位");
            return false;
         }

         if(!IdCardValidator.isValidUserName(this.userNameEdit.getText().toString().trim())) {
            DialogUtils.showError(this.baseActivity, "用户名只能为字母或字母加数字");
            return false;
         }
      }

      // Length is read from getOutput3() and must reach 8, checkMatch() decides the character
      // rule, and the two fields must give equal getOutput1() values, the same value register()
      // sends as loginPwd.
      if(this.loginPassEdit.getOutput3() < 8) {
         DialogUtils.showError(this.baseActivity, "登录密码至少为8位");
         return false;
      } else if(!this.loginPassEdit.checkMatch()) {
         DialogUtils.showError(this.baseActivity, "登录密码由字母和数字组成");
         return false;
      } else if(!this.loginPassEdit.getOutput1().equals(this.confirmPassEdit.getOutput1())) {
         DialogUtils.showError(this.baseActivity, "登录密码两次输入不一致");
         return false;
      } else {
         return true;
      }
   }

   /**
    * Sends the trimmed user name and the phone with an empty verifyCode, flag "2" and txntype
    * "2003"; the progress indicator is shown before posting, and Register2SubmitCallback is handed
    * this activity to handle the reply.
    */
   private void checkUser() {
      // LinkedHashMap keeps the parameters in insertion order.
      Map params = new LinkedHashMap();
      params.put("reqseq", PayConfig.reqSeq);
      params.put("mobile", this.phone);
      params.put("verifyCode", "");
      params.put("loginname", this.userNameEdit.getText().toString().trim());
      params.put("flag", "2");
      params.put("txntype", "2003");
      params.put("chanid", "002");
      this.baseActivity.show();
      this.baseActivity.requestPost("https://pay.example/QuickPay/sdkPay.do", params, new Register2SubmitCallback(this));
   }

   /**
    * Builds the registration request from the phone and verify code read in readExtras, the
    * loginFlag set in initViewState, the trimmed user name and the login password's getOutput1(),
    * with psnName, idNumber and payPwd sent empty and txntype "1001"; the reply goes to
    * Register2ResultCallback.
    */
   final void register() {
      Map params = new LinkedHashMap();
      params.put("reqseq", PayConfig.reqSeq);
      params.put("mobile", this.phone);
      params.put("loginFlag", this.loginFlag);
      params.put("loginName", this.userNameEdit.getText().toString().trim());
      params.put("loginPwd", this.loginPassEdit.getOutput1());
      params.put("psnName", "");
      params.put("idNumber", "");
      params.put("payPwd", "");
      params.put("verifyCode", this.verifyCode);
      params.put("txntype", "1001");
      params.put("chanid", "002");
      this.baseActivity.show();
      this.baseActivity.requestPost("https://pay.example/QuickPay/sdkPay.do", params, new Register2ResultCallback(this));
   }

   @Override
   public void onClick(View view) {
      if(view == this.userNameClear) {
         this.userNameEdit.setText("");
      } else if(view == this.loginPassClear) {
         this.loginPassEdit.clear();
      } else if(view == this.confirmPassClear) {
         this.confirmPassEdit.clear();
      } else if(view == this.nextButton && this.checkInput()) {
         if(NetworkUtil.isNetworkAvailable(this.baseActivity)) {
            this.checkUser();
         } else {
            // Without a network no request is sent and only an error dialog appears.
            DialogUtils.showError(this.baseActivity, "请检查网络");
         }
      }

   }
}
