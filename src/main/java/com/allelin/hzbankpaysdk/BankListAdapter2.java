/*
 * Supplies the rows of the payment-method list in HZPay1Activity, one row per BankCardInfo in the
 * list passed to setBanks. A row is inflated from the hz_adapter_banklist layout only when no
 * recycled view is offered. Its three child views are cached in a BankListViewHolder2 kept as the
 * view tag. getView builds the label from name, detail and amount, and picks a logo from the logo
 * key, falling back to the name and then to a default icon. It also shows the check icon for the
 * selected item and greys out unavailable items, which isEnabled also makes unclickable.
 */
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

	/**
	 * Raw list whose elements are cast to BankCardInfo; it is null until setBanks runs, so
	 * getCount, getItem, getView and isEnabled all need setBanks first.
	 */
	private List banks;
	final HZPay1Activity activity;

	BankListAdapter2(HZPay1Activity activity) {
		 this.activity = activity; 
	}

	/**
	 * Keeps the passed list reference as is, with no copy made here, then asks the adapter held in
	 * the activity's payOptionAdapter field to redraw.
	 */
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
		// The position doubles as the id, so an id names a slot in the current list rather than a
		// particular card.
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

		// A null convertView means no recycled row is available, so a new row is inflated and its
		// views are looked up once by resource name.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getApplication()).inflate(
			ResourceHelper.getIdentifier(activity.getApplication(), "layout", "hz_adapter_banklist"), null);

			holder = new BankListViewHolder2(activity);
			holder.logo = (ImageView) convertView.findViewById(ResourceHelper.getIdentifier(activity.getApplication(),
					"id", "pay_item_iv"));
			holder.nameText = (TextView) convertView.findViewById(ResourceHelper.getIdentifier(activity.getApplication(),
					"id", "pay_item_tv"));
			holder.choiceIcon = (ImageView) convertView
					.findViewById(ResourceHelper.getIdentifier(activity.getApplication(), "id", "choice_ietm_iv"));

			// Storing the holder as the tag lets the recycled branch below skip the findViewById
			// lookups.
			convertView.setTag(holder);

		} else {
			holder = (BankListViewHolder2) convertView.getTag();
		}

		// getItem is not used here; the element is cast directly, so any non-BankCardInfo entry
		// fails with a ClassCastException.
		BankCardInfo info = (BankCardInfo) banks.get(position);

		// The two add-card entries are matched by their exact display name and show only that
		// name.
		if ("添加新银行卡支付".equals(info.getName())) {
			holder.nameText.setText(info.getName());
		} else if ("添加新市民卡，消费卡支付".equals(info.getName())) {
			holder.nameText.setText(info.getName());
		} else if ("0".equals(info.getCardType())) {
			// For cardType "0", name "X", detail "6789" and amount "5.00" give "X6789（5.00元）"; the
			// else branch gives "X（6789）". String concatenation turns a null field into "null".
			holder.nameText.setText(info.getName() + info.getDetail() 
					+ "（" + info.getAmount() + "元）");
		} else {
			holder.nameText.setText(info.getName() + "（" + info.getDetail()
					+ "）");
		}

		// Logo keys are tested first, and the name tests only run when no listed key matches. An
		// item with a known key therefore always gets its bank logo, even if its name is one of
		// the add-card or balance names.
		if ("icbc".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_gsyh"));
		} else if ("abc".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_nyyh"));
		} else if ("bcn".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_zgyh"));
		} else if ("ccb".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_jsyh"));
		} else if ("citic".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_zxyh"));
		} else if ("ceb".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_gdyh"));
		} else if ("hxb".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_hxyh"));
		} else if ("cmsb".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_msyh"));
		} else if ("gdb".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_gfyh"));
		} else if ("cmb".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_zsyh"));
		} else if ("cib".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_xyyh"));
		} else if ("spdb".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_pfyh"));
		} else if ("bos".equals(info.getLogoKey())) {
            holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_shyh"));
        } else if ("pingan".equals(info.getLogoKey())) {
            holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_payh"));
		} else if ("hz".equals(info.getLogoKey())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_hzyh"));
		} else if ("添加新银行卡支付".equals(info.getName())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_add_new_card"));
		}  else if ("添加新市民卡，消费卡支付".equals(info.getName())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_add_new_card"));
		} else if ("账户余额支付".equals(info.getName())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_balance"));
		} else if ("账户余额不足".equals(info.getName())) {
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_balance"));
		} else {
			// Default icon for any item whose key and name match none of the cases above,
			// including a null key and name.
			holder.logo.setImageResource(ResourceHelper.getIdentifier(activity.getApplication(), "drawable", "hz_smk"));
		}

		// The check icon and the text color are set in both branches on every call, because a
		// recycled row may still show the state of the item it held before.
		if (((BankCardInfo) banks.get(position)).isSelected()) {
			holder.choiceIcon.setVisibility(View.VISIBLE);
		} else {
			holder.choiceIcon.setVisibility(View.GONE);
		}
		
		// Available items get dark #333333 text and unavailable ones lighter #999999; isEnabled
		// uses the same flag.
		if (((BankCardInfo) banks.get(position)).isAvailable()) {
			holder.nameText.setTextColor(Color.parseColor("#333333"));
		} else {
			holder.nameText.setTextColor(Color.parseColor("#999999"));
		}
		
		return convertView;
	}

	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#isEnabled(int)
	 */
	@Override
	public boolean isEnabled(int position) {
		// Returning false makes the list ignore clicks on unavailable rows, matching the grey text
		// set in getView.
		return ((BankCardInfo) banks.get(position)).isAvailable();
	}
}
