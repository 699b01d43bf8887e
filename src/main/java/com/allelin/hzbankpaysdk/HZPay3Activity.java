/*
 * Confirms a card payment with an SMS code and a trade password. On creation the card number, pay
 * type, bank id and phone are read from the intent extras, and a 60-second resend countdown starts
 * on the send-code button at once. The send-code and pay actions post the same set of fields with
 * txntype "1006". They differ in verifyflag ("1" or "2"), in whether the password and code are
 * filled, and in their response handler. onDestroy cancels the countdown.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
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

// 订单校验页
public class HZPay3Activity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	private ImageView headBackButton;
	private TextView headTitleText,backText;
	private TextView hintText, forgetText;
	EditText codeEdit;
	ImageView clearCodeButton, clearPasswordButton;
	private Button sendCodeButton;
	Button payButton;
	DalreLiaEdit passwordEdit;
	boolean codeFocused, passwordFocused;
	ResendCountDownTimer sendCodeTimer;
	private String cardNo, bankId, phone;
	/**
	 * Starts at -1 but is always overwritten from the extras in initPayData.
	 */
	private int payType = -1;

	// 初始化数据
	private void initPayData() {
		// 60000 ms in total with a 1000 ms tick, which gives 60 ticks. The timer needs
		// sendCodeButton, so this must run after initViews.
		sendCodeTimer = new ResendCountDownTimer(60000L, 1000L, sendCodeButton, activity);
		sendCodeTimer.start();
		payButton.setEnabled(false);
		payButton.setBackgroundResource(ResourceHelper.getResourceId(getApplication(), "drawable", "hz_button_bg_gray"));
		// The intent must carry extras, since bundle is dereferenced directly. Bundle.getInt
		// returns 0 when "payType" is absent.
		Bundle bundle = getIntent().getExtras();
		cardNo = bundle.getString("cardNo");
		payType = bundle.getInt("payType");
		bankId = bundle.getString("bankId");
		phone = bundle.getString("phone");
		hintText.setText((new StringBuilder("本次支付需要短信验证，已发送短信验证码到您的手机")).append(phone).toString());
	}

	private void initHeader() {
		headBackButton = (ImageView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_back"));
		headTitleText = (TextView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_title"));
		backText = (TextView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "back_tv"));
		// Here the back image gets BackClickListener and the back text gets CloseClickListener,
		// the opposite pairing in name to the login screen.
		headBackButton.setOnClickListener(new BackClickListener(this));
		backText.setOnClickListener(new CloseClickListener(this));
		headTitleText.setText("订单校验");
	}

	private void initViews() {
		hintText = (TextView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "hint_tv"));
		forgetText = (TextView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "forget_tv"));
		codeEdit = (EditText) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "code_et"));
		clearCodeButton = (ImageView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx1_iv"));
		clearPasswordButton = (ImageView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx2_iv"));
		sendCodeButton = (Button) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "code_btn"));
		payButton = (Button) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "pay_btn"));
		passwordEdit = (DalreLiaEdit) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "pass_et"));
		DalreLiaConfig.setupTradePassword(passwordEdit);
	}

	private void bindListeners() {
		clearCodeButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		forgetText.setOnClickListener(this);
		codeEdit.setOnFocusChangeListener(this);
		passwordEdit.setOnFocusChangeListener(this);
		codeEdit.addTextChangedListener(new CardNumberWatcher(this));
		passwordEdit.addTextChangedListener(new PhoneNumberWatcher(this));
	}

	// 发送短信验证，获取验证码
	private void requestSmsCode() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("reqseq", PayConfig.reqSeq);
		map.put("merorderno", PayConfig.merOrderNo);
		map.put("mertxtraceno", PayConfig.merTxTraceNo);
		map.put("cardnumber", cardNo);
		map.put("password", "");
		map.put("psnid", PayConfig.getUserInfo().getPsnId());
		// Converts the int to text; for example, payType 2 is sent as "2".
		map.put("paytype", (new StringBuilder(String.valueOf(payType))).toString());
		map.put("txntype", "1006");
		map.put("bankid", bankId);
		map.put("verifycode", "");
		map.put("verifyflag", "1");
		map.put("mobile", PayConfig.getUserInfo().getMobile());
		map.put("chanid", "002");
		activity.show();
		activity.requestPost("https://pay.example/quickpay/sdkPay.do", map, new CountdownResponseHandler(this));
	}

	// 银行卡支付
	private void confirmPayment() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("reqseq", PayConfig.reqSeq);
		map.put("merorderno", PayConfig.merOrderNo);
		map.put("mertxtraceno", PayConfig.merTxTraceNo);
		map.put("cardnumber", cardNo);
		map.put("password", passwordEdit.getOutput1());
		map.put("psnid", PayConfig.getUserInfo().getPsnId());
		map.put("paytype", (new StringBuilder(String.valueOf(payType))).toString());
		map.put("txntype", "1006");
		map.put("bankid", bankId);
		map.put("verifycode", codeEdit.getText().toString().trim());
		map.put("verifyflag", "2");
		map.put("mobile", PayConfig.getUserInfo().getMobile());
		map.put("chanid", "002");
		activity.show();
		activity.requestPost("https://pay.example/quickpay/sdkPay.do", map, new RetryResponseHandler(this));
	}

	// 支付按钮验证
	private boolean validatePaymentInput() {
		boolean valid = false;
		if ("".equals(codeEdit.getText().toString().trim())) {
			DialogUtils.showError(activity, "验证码不能为空");
		} else if (codeEdit.length() < 6) {
			DialogUtils.showError(activity, "验证码必须为6位");
		} else if ("".equals(passwordEdit.getText().toString().trim())) {
			DialogUtils.showError(activity, "密码不能为空");
		} else if (passwordEdit.length() < 6) {
			DialogUtils.showError(activity, "密码长度至少6位");
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Unlike payButton, sendCodeButton only checks the network before posting.
	 */
	public void onClick(View v) {
		if (v == clearCodeButton) {
			codeEdit.setText("");
		} else if (v == clearPasswordButton) {
			passwordEdit.clear();
		} else if (v == forgetText) {
			Intent intent = new Intent(this, HZFindPay1Activity.class);
			startActivity(intent);
		} else if (v == sendCodeButton) {
			if (NetworkUtil.isNetworkAvailable(activity))
				requestSmsCode();
			else
				DialogUtils.showError(activity, "请检查网络连接");
		} else if (v == payButton) {
			if (validatePaymentInput()) {
				if (NetworkUtil.isNetworkAvailable(activity))
					confirmPayment();
				else
					DialogUtils.showError(activity, "请检查网络连接");
			} else {
				return;
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(ResourceHelper.getResourceId(this.getApplication(), "layout", "hz_activity_pay3"));
		initHeader();
		initViews();
		bindListeners();
		initPayData();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it no longer updates sendCodeButton after this screen is
		// destroyed.
		sendCodeTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Handles focus gain only. The focused field's clear icon appears when it holds text, and the
	 * other field's icon is hidden.
	 */
	public void onFocusChange(View v, boolean flag) {
		if (v == codeEdit) {
			if (flag) {
				if ("".equals(codeEdit.getText().toString().trim()))
					clearCodeButton.setVisibility(View.GONE);
				else
					clearCodeButton.setVisibility(View.VISIBLE);
				clearPasswordButton.setVisibility(View.GONE);
			}
		} else if (v == passwordEdit && flag) {
			if ("".equals(passwordEdit.getText().toString().trim()))
				clearPasswordButton.setVisibility(View.GONE);
			else
				clearPasswordButton.setVisibility(View.VISIBLE);
			clearCodeButton.setVisibility(View.GONE);
		}
	}
}
