/*
 * Caches one list row's logo, label and check-mark views so BankListAdapter2 can refill a recycled
 * row without looking them up again.
 */
package com.allelin.hzbankpaysdk;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 显示银行卡列表面板中Item对象的载体类
 *
 * 
 */
class BankListViewHolder2 {

	final HZPay1Activity activity;
	ImageView logo;

	TextView nameText;

	ImageView choiceIcon;
	
	BankListViewHolder2(HZPay1Activity activity) {
		this.activity = activity;
	}

}
