/*
 * Third registration screen, collecting a name and an ID number: onCreate sets up the header,
 * views and listeners, then masks the ID field and starts the finish button disabled and gray.
 * Finish validates both fields locally and, when a network is available, starts HZLoginActivity.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelin.base.BaseActivity;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.IdCardValidator;
import com.allelin.ui.NetworkUtil;

public class HZRegister3Activity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
   private TextView headTitle;
   private TextView backText;
   private ImageView headBack;
   EditText nameEdit;
   EditText idEdit;
   Button finishButton;
   ImageView nameClear;
   ImageView idClear;
   boolean nameEntered;
   boolean idEntered;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(ResourceHelper.getResourceId(this.getApplication(), "layout", "hz_activity_register3"));
      this.initHead();
      this.initViews();
      this.initListeners();
      // initViewState runs last because it uses idEdit and finishButton, which initViews assigns;
      // initListeners likewise needs those views to exist first.
      this.initViewState();
   }

   private void initViewState() {
      // A TransformationMethod changes only how the text is displayed, so getText() still returns
      // the typed ID that checkInput validates.
      this.idEdit.setTransformationMethod(new UserInfoIdTransformation(this));
      this.finishButton.setEnabled(false);
      this.finishButton.setBackgroundResource(ResourceHelper.getResourceId(this.getApplication(), "drawable", "hz_button_bg_gray"));
   }

   private void initHead() {
      this.headBack = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_back"));
      this.headTitle = (TextView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_title"));
      this.backText = (TextView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "back_tv"));
      this.headBack.setOnClickListener(new Register3BackListener(this));
      this.backText.setOnClickListener(new Register3CloseListener(this));
      this.headTitle.setText("注册");
   }

   private void initViews() {
      this.nameEdit = (EditText)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "name_et"));
      this.idEdit = (EditText)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "id_et"));
      this.nameClear = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx1_iv"));
      this.idClear = (ImageView)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx2_iv"));
      this.finishButton = (Button)this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "finish_btn"));
   }

   private void initListeners() {
      this.nameClear.setOnClickListener(this);
      this.idClear.setOnClickListener(this);
      this.finishButton.setOnClickListener(this);
      this.nameEdit.setOnFocusChangeListener(this);
      this.idEdit.setOnFocusChangeListener(this);
      this.nameEdit.addTextChangedListener(new Register3NameWatcher(this));
      this.idEdit.addTextChangedListener(new Register3PhoneWatcher(this));
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      if(view == this.nameEdit) {
         if(hasFocus) {
            if("".equals(this.nameEdit.getText().toString().trim())) {
               this.nameClear.setVisibility(View.GONE);
            } else {
               this.nameClear.setVisibility(View.VISIBLE);
            }

            this.idClear.setVisibility(View.GONE);
         }
      } else if(view == this.idEdit && hasFocus) {
         if("".equals(this.idEdit.getText().toString().trim())) {
            this.idClear.setVisibility(View.GONE);
         } else {
            this.idClear.setVisibility(View.VISIBLE);
         }

         this.nameClear.setVisibility(View.GONE);
      }

   }

   /**
    * Checks stop at the first failure after one error dialog. Emptiness uses trimmed text, but the
    * 15-character minimum uses raw length, so a space followed by 14 digits passes the length
    * check with 15 characters and reaches isValidIdCard as 14 digits.
    */
   private boolean checkInput() {
      if("".equals(this.nameEdit.getText().toString().trim())) {
         DialogUtils.showError(this.baseActivity, "姓名不能为空");
         return false;
      } else if("".equals(this.idEdit.getText().toString().trim())) {
         DialogUtils.showError(this.baseActivity, "身份证不能为空");
         return false;
      } else if(this.idEdit.length() < 15) {
         DialogUtils.showError(this.baseActivity, "身份证不能少于15位");
         return false;
      } else if(!IdCardValidator.isValidIdCard(this.idEdit.getText().toString().trim())) {
         DialogUtils.showError(this.baseActivity, "身份证号不合法");
         return false;
      } else {
         return true;
      }
   }

   @Override
   public void onClick(View view) {
      if(view == this.nameClear) {
         this.nameEdit.setText("");
      } else if(view == this.idClear) {
         this.idEdit.setText("");
      } else if(view == this.finishButton && this.checkInput()) {
         if(NetworkUtil.isNetworkAvailable(this.baseActivity)) {
            // The intent carries no extras and finish() is not called, so this screen stays on the
            // back stack beneath the login screen.
            this.startActivity(new Intent(this, HZLoginActivity.class));
         } else {
            // Without a network no screen is started and only an error dialog appears.
            DialogUtils.showError(this.baseActivity, "请检查网络");
         }
      }

   }
}
