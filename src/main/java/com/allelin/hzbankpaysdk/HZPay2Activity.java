/*
 * Shows the details of a completed payment. Every value is read from static fields in PayConfig,
 * so those fields must be filled before this screen opens. The header back controls are hidden.
 * The finish button finishes every activity tracked by AppManager and then sends a "result-data"
 * broadcast, limited to this app's package, that carries the returnCode and returnMsg extras.
 */
package com.allelin.hzbankpaysdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelin.base.BaseActivity;
import com.allelin.ui.AppManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// 交易详情页
public class HZPay2Activity extends BaseActivity implements View.OnClickListener{
	private ImageView headBackButton;
	private TextView headTitleText, backText, moneyText;
	private TextView infoText, merchantText;
	private TextView timeText, typeText, numberText;
	private Button finishButton;
	
	/*显示交易信息*/
	private void showOrderDetails()
	{
		// txAmount must be a numeric string, because Double.parseDouble throws on anything else
		// and no catch covers it. For example, "12.5" formats as "12.50" before the currency
		// suffix is added.
		DecimalFormat df = new DecimalFormat("0.00");
		Double money = Double.parseDouble(PayConfig.txAmount);
		String s = new StringBuilder(String.valueOf(df
				.format(money))).append("元").toString();
		moneyText.setText(s);
		infoText.setText(PayConfig.goods);
		merchantText.setText(PayConfig.merchantName);
		// The date and time fields are joined into one string that must match yyyyMMddHHmmss, an
		// 8-digit date followed by a 6-digit time. If it does not match, the ParseException is
		// only printed and timeText keeps its layout text.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			Date d = sdf.parse(new StringBuilder(
					String.valueOf(PayConfig.txDate)).append(PayConfig.txTime).toString());
			// The output pattern places two spaces between the date and the time.
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
			String s1 = sdf2.format(d);
			this.timeText.setText(s1);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		this.typeText.setText(PayConfig.payTypeName);
		this.numberText.setText(PayConfig.merOrderNo);
	}

	/*初始化头部*/
	private void initHeader() {
		headBackButton = (ImageView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "head_back"));
		headTitleText = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "head_title"));
		backText = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "back_tv"));
		
		headBackButton.setVisibility(View.GONE);
		backText.setVisibility(View.GONE);
		
		headTitleText.setText("交易详情");
	}
	
	/*初始化控件*/
	private void initViews() {
		moneyText = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "money_tv"));
		infoText = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "info_tv"));
		merchantText = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "merchant_tv"));
		timeText = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "time_tv"));
		typeText = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "type_tv"));
		numberText = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "number_tv"));
		finishButton = (Button) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "finish_btn"));
	}
	
	/*绑定事件监听*/
	private void bindListeners() {
		finishButton.setOnClickListener(this);
	}

	/*完成按钮：广播支付成功结果*/
	public void onClick(View v) {
		// All tracked activities are finished before the result is broadcast. setPackage limits
		// delivery to receivers in this app's own package.
		if(v == finishButton) {
			AppManager.getAppManager().finishAllActivity();
			Intent intent = new Intent("result-data");
	        Bundle bundle = new Bundle();
	        bundle.putString("returnCode", "00");
	        bundle.putString("returnMsg", "支付成功");
	        intent.putExtras(bundle);
	        intent.setPackage(getPackageName());
	        sendBroadcast(intent);
	    }
	}

	/**
	 * showOrderDetails runs last because it writes into the views that initViews looks up.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResourceId(getApplication(), "layout", "hz_activity_pay2"));

		initHeader();// 初始化头部
		initViews();// 初始化控件
		bindListeners();// 绑定事件监听
		showOrderDetails(); // 显示订单信息
	}
}
