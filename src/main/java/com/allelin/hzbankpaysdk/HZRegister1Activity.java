/*
 * First registration step, built on a phone number and an SMS code. The send-code button checks
 * the phone and posts txntype "2001" with sendtype "appreg". The next button validates both fields
 * and the agreement checkbox, then posts txntype "2003" to check the code, first copying the
 * trimmed phone and code into savedPhone and savedCode. The agreement text opens
 * HZAgreementActivity with a title extra. showPhoneExistsDialog shows a two-button dialog whose
 * choice Register1DialogCallback handles.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelin.base.BaseActivity;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.NetworkUtil;
import com.allelin.ui.ResendCountDownTimer;

import java.util.LinkedHashMap;
import java.util.Map;

// 注册页
public class HZRegister1Activity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	private ImageView headBackButton;
	private TextView headTitleText,backText;
	EditText phoneEdit, codeEdit;
	ImageView clearPhoneButton, clearCodeButton;
	Button nextButton;
	private Button sendCodeButton;
	private CheckBox agreeCheckBox;
	private TextView agreeText;
	boolean phoneFocused, codeFocused;
	ResendCountDownTimer sendCodeTimer;
	/**
	 * Set only in submitRegister, from the values that were sent with the check request.
	 */
	String savedCode, savedPhone;
	
	private void initStyles() {
		// The countdown is built here but not started in this class; onDestroy depends on this
		// field being assigned.
		sendCodeTimer = new ResendCountDownTimer(60000L, 1000L, sendCodeButton, activity);
		nextButton.setEnabled(false);
		nextButton.setBackgroundResource(ResourceHelper.getResourceId(getApplication(), "drawable", "hz_button_bg_gray"));
		// The agreement box starts checked, so validation passes that step unless the user
		// unchecks it.
		agreeCheckBox.setChecked(true);
	}

	private void initHeader() {
		headBackButton = (ImageView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_back"));
		headTitleText = (TextView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_title"));
		backText = (TextView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "back_tv"));
		headBackButton.setOnClickListener(new RegisterBackClickListener(this));
		backText.setOnClickListener(new RegisterCloseClickListener(this));
		headTitleText.setText("注册");
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "phone_et"));
		codeEdit = (EditText) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "code_et"));
		clearPhoneButton = (ImageView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx1_iv"));
		clearCodeButton = (ImageView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx2_iv"));
		nextButton = (Button) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "next_btn"));
		sendCodeButton = (Button) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "code_btn"));
		agreeCheckBox = (CheckBox) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "agree_cb"));
		agreeText = (TextView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "agree_tv"));
	}

	private void bindListeners() {
		clearPhoneButton.setOnClickListener(this);
		clearCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		phoneEdit.setOnFocusChangeListener(this);
		codeEdit.setOnFocusChangeListener(this);
		agreeText.setOnClickListener(this);
		phoneEdit.addTextChangedListener(new RegisterInputWatcher(this));
		codeEdit.addTextChangedListener(new Register1PhoneWatcher(this));
	}

	/**
	 * Checks run in order and stop at the first failure. For example, a 10-digit phone fails the
	 * 11-character minimum before the code is examined. Only minimum lengths are checked.
	 */
	private boolean validateRegisterInput() {
		boolean valid = false;
		if ("".equals(phoneEdit.getText().toString().trim())) {
			DialogUtils.showError(activity, "手机号不能为空");
		} else if (phoneEdit.length() < 11) {
			DialogUtils.showError(activity, "手机号长度必须为11位");
		} else if ("".equals(codeEdit.getText().toString().trim())) {
			DialogUtils.showError(activity, "验证码不能为空");
		} else if (codeEdit.length() < 6) {
			DialogUtils.showError(activity, "验证码长度必须为6位");
		} else if (!agreeCheckBox.isChecked()) {
			DialogUtils.showError(activity, "请先同意市民卡用户服务协议");
		} else {
			valid = true;
		}
		return valid;
	}

	// sendCodeButton验证手机号
	private boolean validatePhone() {
		boolean valid = false;
		if ("".equals(phoneEdit.getText().toString().trim())) {
			DialogUtils.showError(activity, "手机号不能为空");
		} else if (phoneEdit.length() < 11) {
			DialogUtils.showError(activity, "手机号长度必须为11位");
		} else {
			valid = true;
		}
		return valid;
	}

	// 发送短信验证码
	private void requestSmsCode() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("reqseq", PayConfig.reqSeq);
		map.put("mobile", phoneEdit.getText().toString().trim());
		map.put("sendtype", "appreg");
		map.put("email", "");
		map.put("checktype", "");
		map.put("rand", "0");
		map.put("txntype", "2001");
		map.put("chanid", "002");
		activity.show();
		activity.requestPost("https://pay.example/quickpay/sdkPay.do", map, new Register1SendCodeCallback(this));
	}

	// 校验短信验证码
	private void submitRegister() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("reqseq", PayConfig.reqSeq);
		map.put("mobile", phoneEdit.getText().toString().trim());
		map.put("verifyCode", codeEdit.getText().toString().trim());
		map.put("loginname", "");
		map.put("flag", "1");
		map.put("txntype", "2003");
		map.put("chanid", "002");
		// Captured when the request is sent, so later edits to the fields do not change what the
		// callback can read.
		savedCode = codeEdit.getText().toString().trim();
		savedPhone = phoneEdit.getText().toString().trim();
		activity.show();
		activity.requestPost("https://pay.example/quickpay/sdkPay.do", map, new Register1CheckCallback(this));
	}

	// 弹出手机号已存在的提示框
	final void showPhoneExistsDialog() {
		DialogUtils.showNormal(this, "手机号已存在", "设置登录名", "立即登录", new Register1DialogCallback(this));
	}

	public void onClick(View v) {
		if (v == clearPhoneButton) {
			phoneEdit.setText("");
		} else if (v == clearCodeButton) {
			codeEdit.setText("");
		} else if (v == nextButton) {
			// The else binds to the inner network check, so the network message appears only after
			// input validation passes.
			if (validateRegisterInput())
				if (NetworkUtil.isNetworkAvailable(activity))
					submitRegister();
				else
					DialogUtils.showError(activity, "请检查网络");
		} else if (v == sendCodeButton) {
			if (validatePhone())
				if (NetworkUtil.isNetworkAvailable(activity))
					requestSmsCode();
				else
					DialogUtils.showError(activity, "请检查网络");
		} else if (v == agreeText) {
			// The agreement screen receives its heading through the "title" extra.
			Intent intent = new Intent(this, HZAgreementActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "市民卡用户服务协议");
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(ResourceHelper.getResourceId(this.getApplication(), "layout", "hz_activity_register1"));
		initHeader();
		initViews();
		bindListeners();
		initStyles();
	}

	@Override
	protected void onDestroy() {
		// sendCodeTimer is always set by initStyles during onCreate, so cancelling it here stops
		// any countdown that is still running.
		sendCodeTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Reacts only when a field gains focus: the focused field's clear icon follows its trimmed
	 * emptiness, and the other field's icon is hidden.
	 */
	public void onFocusChange(View v, boolean flag) {
		if (v == phoneEdit) {
			if (flag) {
				if ("".equals(phoneEdit.getText().toString().trim()))
					clearPhoneButton.setVisibility(View.GONE);
				else
					clearPhoneButton.setVisibility(View.VISIBLE);
				clearCodeButton.setVisibility(View.GONE);
			}
		} else if (v == codeEdit && flag) {
			if ("".equals(codeEdit.getText().toString().trim()))
				clearCodeButton.setVisibility(View.GONE);
			else
				clearCodeButton.setVisibility(View.VISIBLE);
			clearPhoneButton.setVisibility(View.GONE);
		}
	}
}
