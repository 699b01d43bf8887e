/*
 * Spinner adapter that shows each string in the find-login activity's userTypes list as one row.
 * The count and items are read from that list on every call. Row views are inflated from a layout
 * found by name, and each view is reused through a holder kept in its tag.
 */
package com.allelin.hzbankpaysdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class BankSpinnerAdapter extends BaseAdapter {

	final HZFindLoginActivity activity;

	BankSpinnerAdapter(HZFindLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.userTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.userTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SpinnerViewHolder holder;

		// A recycled view already carries its SpinnerViewHolder in the tag, so only a new view
		// needs the inflate and the id lookup.
		if (convertView == null) {

			convertView = LayoutInflater.from(activity.getApplication()).inflate(ResourceHelper.getResourceId(activity.getApplication(), "layout", "hz_adapter_spinner"), null);

			holder = new SpinnerViewHolder(this);

			holder.label = (TextView) convertView.findViewById(ResourceHelper.getResourceId(activity.getApplication(), "id", "tv"));

			convertView.setTag(holder);

		} else {

			holder = (SpinnerViewHolder)convertView.getTag();
		}

		// The item is cast to CharSequence, so userTypes must hold text values.
		holder.label.setText((CharSequence) activity.userTypes.get(position));

		return convertView;
	}
}
