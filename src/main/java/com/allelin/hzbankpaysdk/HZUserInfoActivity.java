/*
 * Profile completion screen: onCreate reads the paytype extra, builds the header, views and
 * listeners, then pre-fills the name and ID number from the PayConfig singleton and starts the
 * confirm button disabled and gray. Confirm runs local checks and, with a network available, posts
 * the trimmed name and ID, the pay password and PayConfig's psnid; UserInfoSaveCallback receives
 * the reply. Each of the four fields has its own clear icon, and each time a field gains focus at
 * most one icon is left visible.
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

public class HZUserInfoActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
   private LinearLayout userInfoLayout;
   private TextView headTitle;
   private TextView backText;
   private ImageView headBack;
   ImageView idClear;
   ImageView payPassClear;
   ImageView confirmPassClear;
   ImageView nameClear;
   EditText nameEdit;
   EditText idEdit;
   Button confirmButton;
   DalreLiaEdit payPassEdit;
   DalreLiaEdit confirmPassEdit;
   String payType;
   boolean payPassEntered;
   boolean confirmPassEntered;
   boolean nameEntered;
   boolean idEntered;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(ResourceHelper.getResourceId(this.getApplication(), "layout", "hz_activity_userinfo"));
      this.readExtras();
      this.initHead();
      this.initViews();
      this.initListeners();
      // initViewState runs after initListeners, so the setText calls that pre-fill the name and ID
      // already reach the text watchers attached there, just as typing would.
      this.initViewState();
   }

   private void readExtras() {
      // Throws if the intent carries no extras, since getExtras() then returns null; an absent
      // "paytype" key leaves payType null.
      this.payType = this.getIntent().getExtras().getString("paytype");
   }

   private void initViewState() {
      // The transformation changes only the displayed ID; getText() keeps the real characters that
      // checkInput and saveUserInfo read.
      this.idEdit.setTransformationMethod(new UserInfoIdTransformation(this));
      this.confirmButton.setEnabled(false);
      this.confirmButton.setBackgroundResource(ResourceHelper.getResourceId(this.getApplication(), "drawable", "hz_button_bg_gray"));
      // Pre-filled values come from PayConfig.getInstance(), so the screen shows whatever name and
      // ID number that singleton holds when it is created.
      this.nameEdit.setText(PayConfig.getInstance().getName());
      this.idEdit.setText(PayConfig.getInstance().getIdNumber());
   }

   private void initHead() {
      this.headBack = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_back"));
      this.headTitle = (TextView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_title"));
      this.backText = (TextView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "back_tv"));
      this.headBack.setOnClickListener(new UserInfoBackListener(this));
      this.backText.setOnClickListener(new UserInfoCloseListener(this));
      this.headTitle.setText("完善用户信息");
   }

   private void initViews() {
      this.userInfoLayout = (LinearLayout)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "userinfo_ll"));
      this.payPassEdit = (DalreLiaEdit)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "pay_pass_et"));
      // userInfoLayout is looked up first because both password fields receive it through
      // setScrollView right after needScrollView(true); each then gets the same setupTradePassword
      // configuration.
      this.payPassEdit.needScrollView(true);
      this.payPassEdit.setScrollView(this.userInfoLayout);
      DalreLiaConfig.setupTradePassword(this.payPassEdit);
      this.confirmPassEdit = (DalreLiaEdit)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "con_pass_et"));
      this.confirmPassEdit.needScrollView(true);
      this.confirmPassEdit.setScrollView(this.userInfoLayout);
      DalreLiaConfig.setupTradePassword(this.confirmPassEdit);
      this.nameEdit = (EditText)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "name_et"));
      this.idEdit = (EditText)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "id_et"));
      this.payPassClear = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx1_iv"));
      this.confirmPassClear = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx2_iv"));
      this.nameClear = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx3_iv"));
      this.idClear = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx4_iv"));
      this.confirmButton = (Button)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "confirm_btn"));
   }

   private void initListeners() {
      this.payPassClear.setOnClickListener(this);
      this.confirmPassClear.setOnClickListener(this);
      this.nameClear.setOnClickListener(this);
      this.idClear.setOnClickListener(this);
      this.confirmButton.setOnClickListener(this);
      this.payPassEdit.setOnFocusChangeListener(this);
      this.confirmPassEdit.setOnFocusChangeListener(this);
      this.nameEdit.setOnFocusChangeListener(this);
      this.idEdit.setOnFocusChangeListener(this);
      this.payPassEdit.addTextChangedListener(new UserInfoNameWatcher(this));
      this.confirmPassEdit.addTextChangedListener(new UserInfoPhoneWatcher(this));
      this.nameEdit.addTextChangedListener(new UserInfoIdWatcher(this));
      this.idEdit.addTextChangedListener(new UserInfoCardWatcher(this));
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      if(view == this.payPassEdit) {
         if(hasFocus) {
            if("".equals(this.payPassEdit.getText().toString().trim())) {
               this.payPassClear.setVisibility(View.GONE);
            } else {
               this.payPassClear.setVisibility(View.VISIBLE);
            }

            this.confirmPassClear.setVisibility(View.GONE);
            this.nameClear.setVisibility(View.GONE);
            this.idClear.setVisibility(View.GONE);
         }
      } else if(view == this.confirmPassEdit) {
         if(hasFocus) {
            if("".equals(this.confirmPassEdit.getText().toString().trim())) {
               this.confirmPassClear.setVisibility(View.GONE);
            } else {
               this.confirmPassClear.setVisibility(View.VISIBLE);
            }

            this.payPassClear.setVisibility(View.GONE);
            this.nameClear.setVisibility(View.GONE);
            this.idClear.setVisibility(View.GONE);
         }
      } else if(view == this.nameEdit) {
         if(hasFocus) {
            if("".equals(this.nameEdit.getText().toString().trim())) {
               this.nameClear.setVisibility(View.GONE);
            } else {
               this.nameClear.setVisibility(View.VISIBLE);
            }

            this.payPassClear.setVisibility(View.GONE);
            this.confirmPassClear.setVisibility(View.GONE);
            this.idClear.setVisibility(View.GONE);
         }
      } else if(view == this.idEdit) {
         if(hasFocus) {
            if("".equals(this.idEdit.getText().toString().trim())) {
               this.idClear.setVisibility(View.GONE);
            } else {
               this.idClear.setVisibility(View.VISIBLE);
            }

            this.payPassClear.setVisibility(View.GONE);
            this.confirmPassClear.setVisibility(View.GONE);
            this.nameClear.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Checks run in order and stop at the first failure, which shows one dialog and returns false:
    * ID raw length at least 15, ID validity on trimmed text, each password's getOutput3() at least
    * 6, then equal getOutput1() values. A 6-character pay password with a different 6-character
    * confirmation passes both length checks and fails only at the equality step.
    */
   private boolean checkInput() {
      // Raw length counts surrounding spaces, while isValidIdCard gets the trimmed text.
      if(this.idEdit.length() < 15) {
         DialogUtils.showError(this.baseActivity, "身份证号至少为15位");
         return false;
      } else if(!IdCardValidator.isValidIdCard(this.idEdit.getText().toString().trim())) {
         DialogUtils.showError(this.baseActivity, "身份证号不合法");
         return false;
      } else if(this.payPassEdit.getOutput3() < 6) {
         DialogUtils.showError(this.baseActivity, "支付密码至少为6位");
         return false;
      } else if(this.confirmPassEdit.getOutput3() < 6) {
         DialogUtils.showError(this.baseActivity, "确认密码至少为6位");
         return false;
      } else if(!this.confirmPassEdit.getOutput1().equals(this.payPassEdit.getOutput1())) {
         DialogUtils.showError(this.baseActivity, "两次密码输入不一致");
         return false;
      } else {
         return true;
      }
   }

   /**
    * Only the pay password's getOutput1() is sent; the confirmation is not, since checkInput
    * already required the two to match. loginName and loginPwd go empty, txntype is "1013", and
    * psnid comes from PayConfig.
    */
   private void saveUserInfo() {
      Map params = new LinkedHashMap();
      params.put("reqseq", PayConfig.reqSeq);
      params.put("psnid", PayConfig.getInstance().getPsnId());
      params.put("loginName", "");
      params.put("loginPwd", "");
      params.put("psnName", this.nameEdit.getText().toString().trim());
      params.put("idNumber", this.idEdit.getText().toString().trim());
      params.put("payPwd", this.payPassEdit.getOutput1());
      params.put("txntype", "1013");
      params.put("chanid", "002");
      // The progress indicator is shown before posting; UserInfoSaveCallback is handed this
      // activity to handle the reply.
      this.baseActivity.show();
      this.baseActivity.requestPost("https://pay.example/QuickPay/sdkPay.do", params, new UserInfoSaveCallback(this));
   }

   @Override
   public void onClick(View view) {
      if(view == this.payPassClear) {
         this.payPassEdit.clear();
      } else if(view == this.confirmPassClear) {
         this.confirmPassEdit.clear();
      } else if(view == this.nameClear) {
         this.nameEdit.setText("");
      } else if(view == this.idClear) {
         this.idEdit.setText("");
      } else if(view == this.confirmButton && this.checkInput()) {
         if(NetworkUtil.isNetworkAvailable(this.baseActivity)) {
            this.saveUserInfo();
         } else {
            // Without a network nothing is posted and only an error dialog appears.
            DialogUtils.showError(this.baseActivity, "请检查网络");
         }
      }

   }
}
