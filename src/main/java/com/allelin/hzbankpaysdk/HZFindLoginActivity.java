/*
 * Handles the screen for resetting a forgotten login password. The user picks an identifier type
 * in a spinner, then enters that identifier, an SMS verification code and a new password twice in
 * DalreLiaEdit widgets. onCreate builds the screen in a fixed order, and the activity itself
 * handles clicks, focus changes and spinner selection. The spinner sets idType, which decides
 * which rules checkUserInput and checkAllInput apply to the identifier field. The code button
 * validates the identifier and posts a txntype 2003 request; the confirm button validates every
 * field and posts a txntype 2004 reset, and each reply goes to a callback object that holds this
 * activity.
 */
package com.allelin.hzbankpaysdk;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.dalrelia.smk.DalreLiaEdit;

import com.allelin.base.BaseActivity;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.IdCardValidator;
import com.allelin.ui.NetworkUtil;
import com.allelin.ui.DalreLiaConfig;
import com.allelin.ui.ResendCountDownTimer;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HZFindLoginActivity extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener {
	
	/**
	 * The order of the two labels matches onItemSelected: position 0 is the ID-card mode (idType
	 * 0) and any other position is the user-name mode.
	 */
	List<String> userTypes = Arrays.asList("身份证", "用户名");
	private BankSpinnerAdapter spinnerAdapter;
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResourceId(getApplication(), "layout", "hz_activity_find_login"));
		
		// initViews must run before initListeners and initData, because both of them dereference
		// the views it looks up; initHead only touches the header views.
		initHead();
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void onDestroy() {
		// This relies on onCreate having reached initData, which creates countDownTimer; otherwise
		// this call throws a NullPointerException.
		countDownTimer.cancel();
		super.onDestroy();
	}
	
	private void initData() {
		// 60*1000 gives 60000 ms in total with a 1000 ms step, so 60 one-second steps, tied to
		// codeButton.
		countDownTimer = new ResendCountDownTimer(60*1000, 1000, codeButton, activity);

		// Confirm starts disabled with the gray background, and nothing in onCreate enables it.
		confirmButton.setEnabled(false);
		confirmButton.setBackgroundResource(ResourceHelper.getResourceId(getApplication(), 
				"drawable", "hz_button_bg_gray"));
		// The hint is also cleared before each verify request in onClick.
		hintTV.setText("");
		
		spinnerAdapter = new BankSpinnerAdapter(this);
		userTypeSpinner.setAdapter(spinnerAdapter);
	}

	private void initHead() {
		forgetBackIV = (ImageView)findViewById(ResourceHelper.getResourceId(getApplication(), "id", 
				"head_back"));
		forgetTitleTV = (TextView)findViewById(ResourceHelper.getResourceId(getApplication(), "id", 
				"head_title"));
		forgetCloseTV = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id",
				"back_tv"));
		
		forgetBackIV.setOnClickListener(new FindLoginBackClickListener(this));
		
		forgetCloseTV.setOnClickListener(new FindLoginCloseClickListener(this));
		
		forgetTitleTV.setText("找回登录密码");
	}

	private void initViews() {
		forgetLoginSV = (ScrollView)findViewById(ResourceHelper.getResourceId(getApplication(), "id", 
				"login_sl"));
		forgetLoginLL = (LinearLayout)findViewById(ResourceHelper.getResourceId(getApplication(), "id", 
				"login_ll"));
		forgetSelectUserRL = (RelativeLayout)findViewById(ResourceHelper.getResourceId(getApplication(), "id", "user_rl"));
		
		userTypeSpinner = (Spinner)findViewById(ResourceHelper.getResourceId(getApplication(), "id", "user_sp"));
		
		hintTV = (TextView)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "hint_tv"));
		
	
		forgetUserET = (EditText)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "user_et"));
		forgetCodeET = (EditText)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "code_et"));
		forgetPassET = (DalreLiaEdit)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "login_pass_et"));
		
		// Both password widgets get forgetLoginLL as their scroll container and the same
		// DalreLiaConfig setup, so they are configured alike and their getOutput1 values can be
		// compared in checkAllInput.
		forgetPassET.needScrollView(true);
		forgetPassET.setScrollView(forgetLoginLL);
		DalreLiaConfig.setupTradePassword(forgetPassET);

		forgetConfirmET = (DalreLiaEdit)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "con_pass_et"));
		
		forgetConfirmET.needScrollView(true);
		forgetConfirmET.setScrollView(forgetLoginLL);
		DalreLiaConfig.setupTradePassword(forgetConfirmET);
		

		usernameClearIV = (ImageView)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "xx2_iv"));
		codeClearIV = (ImageView)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "xx3_iv"));
		passClearIV = (ImageView)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "xx4_iv"));
		confirmClearIV = (ImageView)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "xx5_iv"));

		codeButton = (Button)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "code_btn"));
		confirmButton = (Button)findViewById(ResourceHelper.getResourceId(getApplication(), 
				"id", "confirm_btn"));
	}
	
	private void initListeners() {
		usernameClearIV.setOnClickListener(this);
		codeClearIV.setOnClickListener(this);
		passClearIV.setOnClickListener(this);
		confirmClearIV.setOnClickListener(this);

		codeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		forgetUserET.setOnFocusChangeListener(this);
		forgetCodeET.setOnFocusChangeListener(this);
		forgetPassET.setOnFocusChangeListener(this);
		forgetConfirmET.setOnFocusChangeListener(this);
		
		userTypeSpinner.setOnItemSelectedListener(this);
		
		forgetUserET.addTextChangedListener(new FindLoginNameWatcher(this));
		forgetCodeET.addTextChangedListener(new FindLoginIdWatcher(this));
		forgetPassET.addTextChangedListener(new FindLoginCaptchaWatcher(this));
		forgetConfirmET.addTextChangedListener(new FindLoginMobileWatcher(this));
	}
	
	/**
	 * Validates only the identifier field for the current mode and shows at most one error dialog,
	 * returning true only when every check for that mode passes. For example, in ID mode a
	 * 14-character entry fails the length check, while 15 or more characters go on to
	 * IdCardValidator.
	 */
	private boolean checkUserInput() {
		// idType is 0 by default, so the ID-card rules apply until onItemSelected reports another
		// position.
		if(idType == 0) {
			if("".equals(forgetUserET.getText().toString().trim())) {
				DialogUtils.showError(activity, "身份证号不能为空");
			} else if(forgetUserET.length() < 15) {
				DialogUtils.showError(activity, "身份证长度不能小于15位");
			} else if(!IdCardValidator.isValid(forgetUserET.getText().toString().trim())) {
				DialogUtils.showError(activity, "身份证号不合法");
			} else {
				return true;
			}
		} else {
			if("".equals(forgetUserET.getText().toString().trim())) {
				DialogUtils.showError(activity, "用户名不能为空");
			} else {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Runs the checks as one else-if chain in field order, so only the first failure is reported.
	 * The two branches differ only in that ID mode adds the 15-character minimum and the
	 * IdCardValidator test. Both passwords need at least 8 characters and must pass checkMatch.
	 */
	private boolean checkAllInput() {
		if(idType == 0) {
			if("".equals(forgetUserET.getText().toString().trim())) {
				DialogUtils.showError(activity, "身份证号不能为空");
			} else if(forgetUserET.length() < 15) {
				DialogUtils.showError(activity, "身份证长度不能小于15位");
			} else if(!IdCardValidator.isValid(forgetUserET.getText().toString().trim())) {
				DialogUtils.showError(activity, "身份证号不合法");
			} else if("".equals(forgetCodeET.getText().toString().trim())) {
				DialogUtils.showError(activity, "验证码不能为空");
			} else if(forgetCodeET.length() < 6) {
				DialogUtils.showError(activity, "验证码必须为6位");
			} else if("".equals(forgetPassET.getText().toString().trim())) {
				DialogUtils.showError(activity, "登录密码不能为空");
			} else if(forgetPassET.length() < 8) {
				DialogUtils.showError(activity, "登录密码不能小于8位");
			} else if(!forgetPassET.checkMatch() ) {
				DialogUtils.showError(activity, "登录密码由字母和数字组成");
			} else if("".equals(forgetConfirmET.getText().toString().trim())) {
				DialogUtils.showError(activity, "确认密码不能为空");
			} else if(forgetConfirmET.length() < 8) {
				DialogUtils.showError(activity, "确认密码不能小于8位");
			} else if(!forgetConfirmET.checkMatch()) {
				DialogUtils.showError(activity, "确认密码由字母和数字组成");
			} else if(!forgetConfirmET.getOutput1().equals(forgetPassET.getOutput1())) {
				DialogUtils.showError(activity, "两次密码输入不一致");
			} else {
				return true;
			}
		} else {
			if("".equals(forgetUserET.getText().toString().trim())) {
				DialogUtils.showError(activity, "用户名不能为空");
			} else if("".equals(forgetCodeET.getText().toString().trim())) {
				DialogUtils.showError(activity, "验证码不能为空");
			} else if(forgetCodeET.length() < 6) {
				DialogUtils.showError(activity, "验证码必须为6位");
			} else if("".equals(forgetPassET.getText().toString().trim())) {
				DialogUtils.showError(activity, "登录密码不能为空");
			} else if(forgetPassET.length() < 8) {
				DialogUtils.showError(activity, "登录密码不能小于8位");
			} else if(!forgetPassET.checkMatch()) {
				DialogUtils.showError(activity, "登录密码由字母和数字组成");
			} else if("".equals(forgetConfirmET.getText().toString().trim())) {
				DialogUtils.showError(activity, "确认密码不能为空");
			} else if(forgetConfirmET.length() < 8) {
				DialogUtils.showError(activity, "确认密码不能小于8位");
			} else if(!forgetConfirmET.checkMatch()) {
				DialogUtils.showError(activity, "确认密码由字母和数字组成");
			} else if(!forgetConfirmET.getOutput1().equals(forgetPassET.getOutput1())) {
				DialogUtils.showError(activity, "两次密码输入不一致");
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Acts only when a field gains focus: that field's clear icon is shown if its trimmed text is
	 * non-empty, and the other three icons are hidden, so at most one icon is visible after the
	 * change. Losing focus changes nothing here.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(v == forgetUserET){
			if(hasFocus){
				if("".equals(forgetUserET.getText().toString().trim())){
					usernameClearIV.setVisibility(View.GONE);
				}else{
					usernameClearIV.setVisibility(View.VISIBLE); 
				}
				codeClearIV.setVisibility(View.GONE);
				passClearIV.setVisibility(View.GONE);
				confirmClearIV.setVisibility(View.GONE);
			}
		}else if(v == forgetCodeET){
			if(hasFocus){
				if("".equals(forgetCodeET.getText().toString().trim())){
					codeClearIV.setVisibility(View.GONE);
				}else{
					codeClearIV.setVisibility(View.VISIBLE);
				}
				usernameClearIV.setVisibility(View.GONE);
				passClearIV.setVisibility(View.GONE);
				confirmClearIV.setVisibility(View.GONE);
			}
		}else if(v == forgetPassET){
			if(hasFocus){
				if("".equals(forgetPassET.getText().toString().trim())){
					passClearIV.setVisibility(View.GONE);
				}else{
					passClearIV.setVisibility(View.VISIBLE); 
				}
				usernameClearIV.setVisibility(View.GONE);
				codeClearIV.setVisibility(View.GONE);
				confirmClearIV.setVisibility(View.GONE);
			}
		}else if(v == forgetConfirmET){
			if(hasFocus){
				if("".equals(forgetConfirmET.getText().toString().trim())){
					confirmClearIV.setVisibility(View.GONE);
				}else{
					confirmClearIV.setVisibility(View.VISIBLE);
				}
				usernameClearIV.setVisibility(View.GONE);
				codeClearIV.setVisibility(View.GONE);
				passClearIV.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each clear icon empties its own field, plain EditTexts through setText("") and password
		// widgets through clear().
		if( v == usernameClearIV ) {
			forgetUserET.setText("");
		} else if( v == codeClearIV ) {
			forgetCodeET.setText("");
		} else if( v == passClearIV ) {
			forgetPassET.clear();
		} else if( v == confirmClearIV ) {
			forgetConfirmET.clear();
		} else if( v == codeButton ) {
			// The code button checks only the identifier and then connectivity, so the code and
			// password fields may still be empty at this point.
			if(checkUserInput()) {
				if(NetworkUtil.isConnected(activity)) {
					hintTV.setText("");
					requestLoginVerify();
				} else {
					DialogUtils.showError(activity, "请检查网络");
				}
			}
		} else if(v == confirmButton) {
			// Confirm needs the whole checkAllInput chain and a connection before the reset is
			// submitted.
			if(checkAllInput()) {
				if(NetworkUtil.isConnected(activity)) {
					submitReset();
				} else {
					DialogUtils.showError(activity, "请检查网络");
				}
			}
		}
	}
	
	private Button codeButton;
	Button confirmButton;
	private ScrollView forgetLoginSV;
	private LinearLayout forgetLoginLL;
	private ImageView forgetBackIV;
	private TextView forgetTitleTV;
	private TextView forgetCloseTV;
	private RelativeLayout forgetSelectUserRL;
	private Spinner userTypeSpinner;
	
	/**
	 * These package-private fields can be read and written by the listener, watcher and callback
	 * objects in this package that are handed this activity.
	 */
	EditText forgetUserET;
	EditText forgetCodeET;
	DalreLiaEdit forgetPassET;
	DalreLiaEdit forgetConfirmET;
	ImageView passClearIV;
	ImageView codeClearIV;
	ImageView confirmClearIV;
	ImageView usernameClearIV;
	ResendCountDownTimer countDownTimer;
	
	TextView hintTV;
	boolean sendingCode;
	boolean submitting;
	boolean passFilled;
	boolean confirmFilled;
	
	/**
	 * Both start as null and are sent as they stand by submitReset.
	 */
	String mobile;
	String psnId;
	// 0: ID card number, 1: user name
	private int idType;

	/**
	 * Position 0 sets the ID-card hint, an 18-character limit and idType 0; any other position
	 * sets the user-name hint, a 30-character limit and idType 1. setFilters replaces the whole
	 * filter array, so only that one length filter is active.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, 
			long id) {
		if(position == 0) {
			forgetUserET.setHint("请输入身份证");		
			InputFilter[] filters = {new InputFilter.LengthFilter(18)};
			forgetUserET.setFilters(filters);
			idType = 0;
		} else {
			forgetUserET.setHint("请输入用户名");		
			InputFilter[] filters = {new InputFilter.LengthFilter(30)};
			forgetUserET.setFilters(filters);
			idType = 1;
		}
	}

	/**
	 * Leaves idType and the field's hint and filter as they were.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	/**
	 * Posts txntype 2003 with the trimmed identifier as loginname and blank mobile and verifyCode.
	 * The LinkedHashMap keeps the parameters in insertion order, and FindLoginCallback receives
	 * this activity to handle the reply.
	 */
	private void requestLoginVerify() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("reqseq", PayConfig.reqSeq);
		map.put("mobile", "");
		map.put("verifyCode", "");
		map.put("loginname", forgetUserET.getText().toString().trim());
		map.put("flag", "2");
		map.put("txntype", "2003");
		map.put("chanid", "002");
		activity.show();
		activity.requestPost(
				"https://pay.example/quickpay/sdkPay.do", 
				map, 
				new FindLoginCallback(this));
	}
	
	/**
	 * Posts txntype 2001 with sendtype getpass, sending the trimmed identifier field under the
	 * mobile key; SmsSendCallback handles the reply. Being final and package-private, it can be
	 * called from other classes in this package.
	 */
	final void requestSmsCode() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("reqseq", PayConfig.reqSeq);
		map.put("mobile", forgetUserET.getText().toString().trim());
		map.put("sendtype", "getpass");
		map.put("email", "");
		map.put("checktype", "1");
		map.put("rand", "0");
		map.put("txntype", "2001");
		map.put("chanid", "002");
		activity.show();
		activity.requestPost(
				"https://pay.example/quickpay/sdkPay.do", 
				map, 
				new SmsSendCallback(this));
	}
	
	/**
	 * Posts txntype 2004 with pwdtype 2 and a blank paypwd, taking the new login password from
	 * forgetPassET.getOutput1(). psnId and mobile come from fields, so unless they have been
	 * assigned before confirm is pressed, null is sent.
	 */
	private void submitReset() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("reqseq", PayConfig.reqSeq);
		map.put("psnid", psnId);
		map.put("paypwd", "");
		map.put("loginpwd", forgetPassET.getOutput1());
		map.put("pwdtype", "2");
		map.put("verifycode", forgetCodeET.getText().toString().trim());
		map.put("mobile", mobile);
		map.put("chanid", "002");
		map.put("idnumber", forgetUserET.getText().toString().trim());
		map.put("txntype", "2004");
		activity.show();
		activity.requestPost(
				"https://pay.example/quickpay/sdkPay.do", 
				map, 
				new ResetPasswordCallback(this));
	}
	
}
