/*
 * Runs the login screen. onCreate inflates the layout by resource name and then calls initHeader,
 * initViews, bindListeners and initStyles in that order, because the later steps use the views the
 * earlier ones look up. The login button starts disabled with a gray background, and text watchers
 * built from this activity are attached to both input fields. A login tap validates the account,
 * checks connectivity and posts a form that combines the typed account, the secure field's output
 * and values held in PayConfig; LoginResponseCallback receives the reply. Focus changes decide
 * which clear icon and which underline line are highlighted.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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

import java.util.LinkedHashMap;
import java.util.Map;

public class HZLoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	private ImageView headBackButton;
	private TextView headTitleText,backText;
	/**
	 * Package-private rather than private, so other classes in this package can reach these views.
	 */
	EditText usernameEdit;
	DalreLiaEdit passwordEdit;
	ImageView clearUsernameButton, clearPasswordButton;
	Button loginButton;
	private Button registerButton;
	private View line1View, line2View;
	private TextView forgetPasswordText;
	boolean usernameFocused, passwordFocused;

	/**
	 * Must run after initViews, since it dereferences loginButton and forgetPasswordText; the
	 * login button starts disabled and gray.
	 */
	private void initStyles() {
		loginButton.setEnabled(false);
		loginButton.setBackgroundResource(
				ResourceHelper.getResourceId(this.getApplication(), "drawable", "hz_button_bg_gray"));
		// The HTML u tag makes Html.fromHtml render the forgot-password text underlined, like a
		// link.
		String s = "<u>忘记密码</u>";
		forgetPasswordText.setText(Html.fromHtml(s));
	}

	/**
	 * Every id is resolved at runtime by its string name through ResourceHelper, so a renamed
	 * resource is not caught at compile time. The back image and the back text get two different
	 * listener classes.
	 */
	private void initHeader() {
		headBackButton = (ImageView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_back"));
		headTitleText = (TextView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "head_title"));
		backText = (TextView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "back_tv"));
		headBackButton.setOnClickListener(new LoginCloseListener(this));
		backText.setOnClickListener(new LoginBackListener(this));
		headTitleText.setText("登录");
	}

	private void initViews() {
		usernameEdit = (EditText) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "usernb_et"));
		passwordEdit = (DalreLiaEdit) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "pass_et"));
		// The secure password field is configured by DalreLiaConfig before any listener is
		// attached to it.
		DalreLiaConfig.setupTradePassword(passwordEdit);
		clearUsernameButton = (ImageView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx1_iv"));
		clearPasswordButton = (ImageView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "xx2_iv"));
		loginButton = (Button) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "login_btn"));
		registerButton = (Button) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "register_btn"));
		line1View = findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "line1"));
		line2View = findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "line2"));
		forgetPasswordText = (TextView) findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "forget_tv"));
	}

	private void bindListeners() {
		clearUsernameButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		usernameEdit.setOnFocusChangeListener(this);
		passwordEdit.setOnFocusChangeListener(this);
		forgetPasswordText.setOnClickListener(this);
		usernameEdit.addTextChangedListener(new LoginAccountWatcher(this));
		passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
	}

	/**
	 * The first check trims the text, but length() counts the raw text including any spaces. For
	 * example, "abc" passes the empty check and then fails because 3 < 6. Each failure shows one
	 * error and returns false.
	 */
	private boolean validateLogin() {
		boolean valid = false;
		if ("".equals(usernameEdit.getText().toString().trim())) {
			DialogUtils.showError(activity, "账号不能为空");
		} else if (usernameEdit.length() < 6) {
			DialogUtils.showError(activity, "账号长度不能小于6位");
		} else
			valid = true;
		return valid;
	}

	/**
	 * LinkedHashMap keeps the fields in the order they are put. The password comes from
	 * getOutput1() rather than getText().
	 */
	private void submitLogin() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("reqseq", PayConfig.reqSeq);
		map.put("username", usernameEdit.getText().toString().trim());
		map.put("password", passwordEdit.getOutput1());
		map.put("txntype", "1002");
		map.put("logintype", "01");
		map.put("chanid", "002");
		map.put("merchantid", PayConfig.merchantId);
		map.put("mertxtraceno", PayConfig.merTxTraceNo);
		// activity.show() is called before the request is posted; LoginResponseCallback handles
		// the result.
		activity.show();
		activity.requestPost("https://pay.example/quickpay/sdkPay.do", map, new LoginResponseCallback(this));
	}

	/**
	 * Handlers are chosen by view identity. Because the login branch has no braces, its else
	 * belongs to the network check, so the network message appears only after validation passes.
	 */
	public void onClick(View v) {
		if (v == loginButton) {
			if (validateLogin())
				if (NetworkUtil.isNetworkAvailable(activity))
					submitLogin();
				else
					DialogUtils.showError(activity, "请检查网络连接");
		} else if (v == registerButton) {
			startActivity(new Intent(this, HZRegister1Activity.class));
		} else if (v == clearUsernameButton) {
			usernameEdit.setText("");
		} else if (v == clearPasswordButton) {
			// The secure field is reset with its own clear() rather than setText.
			passwordEdit.clear();
		} else if (v == forgetPasswordText) {
			startActivity(new Intent(this, HZFindLoginActivity.class));
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(ResourceHelper.getResourceId(this.getApplication(), "layout", "hz_activity_login"));
		initHeader();
		initViews();
		bindListeners();
		initStyles();
	}

	/**
	 * Only focus gain (flag true) is handled; losing focus leaves the icons as they are. For
	 * example, focusing the password while it holds "abc" shows its clear icon, hides the username
	 * icon and selects line2.
	 */
	public void onFocusChange(View v, boolean flag) {
		if (v == usernameEdit) {
			if (flag) {
				if ("".equals(usernameEdit.getText().toString().trim()))
					clearUsernameButton.setVisibility(View.GONE);
				else
					clearUsernameButton.setVisibility(View.VISIBLE);
				clearPasswordButton.setVisibility(View.GONE);
				line1View.setSelected(true);
				line2View.setSelected(false);
			}
		} else if (v == passwordEdit && flag) {
			if ("".equals(passwordEdit.getText().toString().trim()))
				clearPasswordButton.setVisibility(View.GONE);
			else
				clearPasswordButton.setVisibility(View.VISIBLE);
			clearUsernameButton.setVisibility(View.GONE);
			line1View.setSelected(false);
			line2View.setSelected(true);
		}
	}
}
