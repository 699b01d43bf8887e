package com.allelin.hzbankpaysdk;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelin.model.BankCardInfo;

import java.util.List;

/**
 * 显示银行卡列表面板的Adapter类
 * 
 *
 */
class BankListAdapter2 extends BaseAdapter {

	private List banks;
	final HZPay1Activity activity;

	BankListAdapter2(HZPay1Activity activity) {
		 this.activity = activity; 
	}

	public void setBanks(List banks) {
		this.banks = banks;
		activity.payOptionAdapter.notifyDataSetChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return banks.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BankListViewHolder2 holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplication()).inflate(
			ResourceHelper.getIdentifier(activity.getApplication(), "layout", "hz_adapter_banklist"), null);

			holder = new BankListViewHolder2(activity);
			holder.logo = (ImageView) convertView.findViewById(ResourceHelper.getIdentifier(activity.getApplication(),
					"", "pay_item_iv"));
			holder.nameText = (TextView) convertView.findViewById(ResourceHelper.getIdentifier(activity.getApplication(),
					"", "pay_item_tv"));
			holder.choiceIcon = (ImageView) convertView
					.findViewById(ResourceHelper.getIdentifier(activity.getApplication(), "", "choice_ietm_iv"));

			convertView.setTag(holder);

		} else {
			holder = (BankListViewHolder2) convertView.getTag();
		}

		BankCardInfo info = (BankCardInfo) banks.get(position);

		if ("添加新银行卡支付".equals(info.getName())) {
			holder.nameText.setText(info.getName());
		} else if ("".equals(info.getName())) {
			holder.nameText.setText(info.getName());
		} else if ("0".equals(info.getTail())) {
			holder.nameText.setText(info.getName() + info.getCardNo() 
					+ "" + info.getCardType() + "");
		} else {
			holder.nameText.setText(info.getName() + "" + info.getCardNo()
					+ "");
		}

		if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable",""));
		} else if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable",""));
		} else if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable",""));
		} else if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable",""));
		} else if ("citic".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable",""));
		} else if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", ""));
		} else if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", ""));
		} else if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", ""));
		} else if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable",""));
		} else if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable",""));
		} else if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable",""));
		} else if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable",""));
		} else if ("".equals(info.getLogoKey())) {
            holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_shyh"));
        } else if ("pingan".equals(info.getLogoKey())) {
            holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_payh"));
		} else if ("".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", ""));
		} else if ("添加新银行卡支付".equals(info.getName())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_add_new_card"));
		}  else if ("".equals(info.getName())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_add_new_card"));
		} else if ("".equals(info.getName())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_balance"));
		} else if ("账户余额不足".equals(info.getName())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_balance"));
		} else {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", ""));
		}

		if (((BankCardInfo) banks.get(position)).isSelected()) {
			holder.choiceIcon.setVisibility(View.VISIBLE);
		} else {
			holder.choiceIcon.setVisibility(View.GONE);
		}
		
		if (((BankCardInfo) banks.get(position)).isAvailable()) {
			holder.nameText.setTextColor(Color.parseColor(""));
		} else {
			holder.nameText.setTextColor(Color.parseColor(""));
		}
		
		return convertView;
	}

	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#isEnabled(int)
	 */
	@Override
	public boolean isEnabled(int position) {
		return ((BankCardInfo) banks.get(position)).isAvailable();
	}
}
