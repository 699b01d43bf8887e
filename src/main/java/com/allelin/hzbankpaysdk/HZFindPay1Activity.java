/*
 * Handles the screen for resetting a forgotten payment password for the user whose profile
 * PayConfig holds. The user types an ID number, which must match the stored one, requests an SMS
 * code sent to the stored mobile shown in masked form, and enters the new payment password twice
 * in DalreLiaEdit widgets. The activity handles clicks and focus changes itself. The code button
 * posts a txntype 2001 request, and the next button, after the full check, posts a txntype 2004
 * reset; each reply goes to a callback object given this activity.
 */
package com.allelin.hzbankpaysdk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalrelia.smk.DalreLiaEdit;

import com.allelin.base.BaseActivity;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.NetworkUtil;
import com.allelin.ui.DalreLiaConfig;
import com.allelin.ui.ResendCountDownTimer;

import java.util.LinkedHashMap;
import java.util.Map;

public class HZFindPay1Activity extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResourceId(getApplication(), "layout", "hz_activity_find_pay1"));
		
		// As on the login screen, initViews must precede initListeners and initData, which use the
		// views it looks up.
		initHead();
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Works only after initData has created countDownTimer during onCreate.
		countDownTimer.cancel();
		super.onDestroy();
	}
	
	private void initData() {
		// 60000 ms in total in 1000 ms steps, that is 60 one-second steps on codeButton.
		countDownTimer = new ResendCountDownTimer(60*1000, 1000, codeButton, activity);
		
		nextButton.setEnabled(false);
		nextButton.setBackgroundResource(ResourceHelper.getResourceId(getApplication(), 
				"drawable", "hz_button_bg_gray"));
		// The mobile must have at least 11 characters or substring throws
		// StringIndexOutOfBoundsException; for example 12345678901 becomes 123****8901, keeping
		// indices 0-2 and 7-10.
		phone = PayConfig.getInstance().getMobile();
		// show the number with its middle four digits masked
		String maskedPhone = new StringBuilder()
				.append(phone.substring(0, 3))
				.append("****")
				.append(phone.substring(7, 11))
				.toString();
		phoneView.setText(maskedPhone);
	}

	private void initHead() {
		headBackView = (ImageView)findViewById(ResourceHelper.getResourceId(getApplication(), "id", 
				"head_back"));
		headTitleView = (TextView)findViewById(ResourceHelper.getResourceId(getApplication(), "id", 
				"head_title"));
		backTextView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", 
				"back_tv"));
		headBackView.setOnClickListener(new FindPay1CloseListener(this));
		
		backTextView.setOnClickListener(new FindPay1CancelListener(this));
		
		headTitleView.setText("找回支付密码");
	}

	private void initViews() {
		idInput = (EditText)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "id_et"));
		
		codeInput = (EditText)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "code_et"));

		payPassInput = (DalreLiaEdit)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "pay_pass_et"));
		confirmPassInput = (DalreLiaEdit)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "con_pass_et"));
		// Both widgets get the same DalreLiaConfig setup so their getOutput1 values can be
		// compared in checkAllInput; unlike the login screen, no scroll container is set.
		DalreLiaConfig.setupTradePassword(payPassInput);
		DalreLiaConfig.setupTradePassword(confirmPassInput);
		
		idClearView = (ImageView)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "xx1_iv"));
		codeClearView = (ImageView)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "xx2_iv"));
		payPassClearView = (ImageView)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "xx3_iv"));
		confirmPassClearView = (ImageView)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "xx4_iv"));
		phoneView = (TextView)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "phone_tv"));
		codeButton = (Button)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "code_btn"));
		nextButton = (Button)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "next_btn"));
	}

	private void initListeners() {
		idClearView.setOnClickListener(this);
		codeClearView.setOnClickListener(this);
		payPassClearView.setOnClickListener(this);
		confirmPassClearView.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		idInput.setOnFocusChangeListener(this);
		codeInput.setOnFocusChangeListener(this);
		payPassInput.setOnFocusChangeListener(this);
		confirmPassInput.setOnFocusChangeListener(this);

		idInput.addTextChangedListener(new FindPay1FirstFieldWatcher(this));
		codeInput.addTextChangedListener(new FindPay1SecondFieldWatcher(this));
		payPassInput.addTextChangedListener(new FindPay1ThirdFieldWatcher(this));
		confirmPassInput.addTextChangedListener(new FindPay1FourthFieldWatcher(this));
	}
	
	/**
	 * Besides being non-empty and at least 15 characters long, the trimmed entry must equal the ID
	 * number held by PayConfig, so it is compared with the stored profile rather than checked by a
	 * format validator. The first failure shows one error and returns false.
	 */
	private boolean checkIdInput() {
		if("".equals(idInput.getText().toString().trim())) {
			DialogUtils.showError(activity, "身份证号不能为空");
		} else if(idInput.length() < 15) {
			DialogUtils.showError(activity, "身份证号至少为15位");
		} else if(!PayConfig.getInstance().getIdNumber().equals(idInput.getText().toString().trim())) {
			DialogUtils.showError(activity, "身份证号不正确");
		} else {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks the ID as checkIdInput does, then both passwords for at least 6 characters and equal
	 * getOutput1 values, and only then the code, so code errors surface after password errors.
	 * Unlike the login screen, the passwords get no empty or checkMatch test.
	 */
	private boolean checkAllInput() {
			if("".equals(idInput.getText().toString().trim())) {
				DialogUtils.showError(activity, "身份证号不能为空");
			} else if(idInput.length() < 15) {
				DialogUtils.showError(activity, "身份证号至少为15位");
			} else if(!PayConfig.getInstance().getIdNumber().equals(idInput.getText().toString().trim())) {
				DialogUtils.showError(activity, "身份证号不正确");
			} else if(payPassInput.length() < 6) {
				DialogUtils.showError(activity, "支付密码至少为6位");
			} else if(confirmPassInput.length() < 6) {
				DialogUtils.showError(activity, "确认密码至少为6位");
			} else if(!payPassInput.getOutput1().equals(confirmPassInput.getOutput1())) {
				DialogUtils.showError(activity, "两次密码输入不一致");
			} else if("".equals(codeInput.getText().toString().trim())) {
				DialogUtils.showError(activity, "验证码不能为空");
			} else if(codeInput.length() < 6) {
				DialogUtils.showError(activity, "验证码必须为6位");
			} else {
				return true;
			}
		return false;
	}

	/**
	 * Same rule as the login screen: on gaining focus, this field's clear icon shows only when its
	 * trimmed text is non-empty, and the other three icons are hidden.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(v == idInput){
			if(hasFocus){
				if("".equals(idInput.getText().toString().trim())){
					idClearView.setVisibility(View.GONE);
				}else{
					idClearView.setVisibility(View.VISIBLE); 
				}
				codeClearView.setVisibility(View.GONE);
				payPassClearView.setVisibility(View.GONE);
				confirmPassClearView.setVisibility(View.GONE);
			}
		}else if(v == codeInput){
			if(hasFocus){
				if("".equals(codeInput.getText().toString().trim())){
					codeClearView.setVisibility(View.GONE);
				}else{
					codeClearView.setVisibility(View.VISIBLE);
				}
				idClearView.setVisibility(View.GONE);
				payPassClearView.setVisibility(View.GONE);
				confirmPassClearView.setVisibility(View.GONE);
			}
		}else if(v == payPassInput){
			if(hasFocus){
				if("".equals(payPassInput.getText().toString().trim())){
					payPassClearView.setVisibility(View.GONE);
				}else{
					payPassClearView.setVisibility(View.VISIBLE); 
				}
				idClearView.setVisibility(View.GONE);
				codeClearView.setVisibility(View.GONE);
				confirmPassClearView.setVisibility(View.GONE);
			}
		}else if(v == confirmPassInput){
			if(hasFocus){
				if("".equals(confirmPassInput.getText().toString().trim())){
					confirmPassClearView.setVisibility(View.GONE);
				}else{
					confirmPassClearView.setVisibility(View.VISIBLE);
				}
				idClearView.setVisibility(View.GONE);
				codeClearView.setVisibility(View.GONE);
				payPassClearView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Plain EditTexts are emptied with setText(""), password widgets with clear().
		if( v == idClearView ) {
			idInput.setText("");
		} else if( v == codeClearView ) {
			codeInput.setText("");
		} else if( v == payPassClearView ) {
			payPassInput.clear();
		} else if( v == confirmPassClearView ) {
			confirmPassInput.clear();
		} else if( v == codeButton ) {
			// The SMS goes to the mobile held by PayConfig, so only the ID has to pass here.
			if(checkIdInput()) {
				if(NetworkUtil.isConnected(activity)) {
					requestPayPwdSms();
				} else {
					DialogUtils.showError(activity, "请检查网络连接");
				}
			}
		} else if(v == nextButton) {
			if(checkAllInput()) {
				if(NetworkUtil.isConnected(activity)) {
					submitPayPwdReset();
				} else {
					DialogUtils.showError(activity, "请检查网络连接");
				}
			}
		}
	}
	
	private Button codeButton;
	Button nextButton;
	private ImageView headBackView;
	private TextView headTitleView;
	private TextView backTextView;
	/**
	 * These package-private fields are reachable by the listener, watcher and callback objects in
	 * this package that receive this activity.
	 */
	EditText idInput;
	EditText codeInput;
	DalreLiaEdit payPassInput;
	DalreLiaEdit confirmPassInput;
	ImageView payPassClearView;
	ImageView confirmPassClearView;
	ImageView idClearView;
	ImageView codeClearView;
	private TextView phoneView;
	boolean sendingCode;
	boolean submitting;
	boolean payPassFilled;
	boolean confirmPassFilled;
	
	ResendCountDownTimer countDownTimer;
	
	private String phone;
	
	/**
	 * Posts txntype 2001 with sendtype getpaypwd to the stored mobile, with checktype left blank;
	 * FindPay1SmsCallback handles the reply.
	 */
	private void requestPayPwdSms() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("reqseq", PayConfig.reqSeq);
		map.put("mobile", PayConfig.getInstance().getMobile());
		map.put("sendtype", "getpaypwd");
		map.put("email", "");
		map.put("checktype", "");
		map.put("rand", "0");
		map.put("txntype", "2001");
		map.put("chanid", "002");
		activity.show();
		activity.requestPost(
				"https://pay.example/quickpay/sdkPay.do",
				map, 
				new FindPay1SmsCallback(this));
	}
	
	/**
	 * Posts the same txntype 2004 as the login reset, but with the new password in paypwd and
	 * loginpwd blank; psnid and mobile come from PayConfig rather than from fields.
	 */
	private void submitPayPwdReset() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("reqseq", PayConfig.reqSeq);
		map.put("psnid", PayConfig.getInstance().getPsnId());
		map.put("paypwd", payPassInput.getOutput1());
		map.put("loginpwd", "");
		map.put("pwdtype", "1");//t:1.支付密码
		map.put("verifycode", codeInput.getText().toString().trim());
		map.put("mobile", PayConfig.getInstance().getMobile());
		map.put("chanid", "002");
		map.put("idnumber", idInput.getText().toString().trim());
		map.put("txntype", "2004");
		activity.show();
		activity.requestPost(
				"https://pay.example/quickpay/sdkPay.do",
				map, 
				new FindPay1VerifyCallback(this));
	}
	
}
