/*
 * Shows each repairModelBean as a list row with its complaint category, its content and a reply
 * status, and opens Online_Service_ReplyedActivity for the row that is tapped. The constructor
 * fixes the backing list and the inflater. getCount, getItem and getView all read that same mList.
 * Rows are recycled through a ViewHolder kept in each row's tag, so only a row's first bind looks
 * up its child views.
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity._online.server.Online_Service_ReplyedActivity;
import valvanex.com.water_industry.bean.repairModelBean;

public class tousuListViewAdapter extends BaseAdapter {

	/**
	 * When the caller passes a list, this is that same list object and not a copy, so changes made
	 * to it outside the adapter change what getCount and getView see.
	 */
	public ArrayList<repairModelBean> mList;
	private LayoutInflater mInflater;
	private Context mContext;

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public tousuListViewAdapter(Context pContext, ArrayList<repairModelBean> pList) {
		this.mContext = pContext;
		mInflater = LayoutInflater.from(pContext);
		// A null argument becomes an empty list, so getCount returns 0.
		if (pList != null) {
			mList = pList;
		} else {
			mList = new ArrayList<repairModelBean>();
		}
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (getCount() == 0) {
			return null;
		}
		ViewHolder mViewHolder;
		// Inflates the row and caches its child views in a ViewHolder stored as the row's tag.
		// Recycled rows read the holder back from the tag instead.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.repair_list_item, null);
			mViewHolder = new ViewHolder();
			mViewHolder.type = (TextView) convertView.findViewById(R.id.tv_type);

			mViewHolder.subtype = (TextView) convertView.findViewById(R.id.subtype);

			mViewHolder.status = (TextView) convertView.findViewById(R.id.status);

			mViewHolder.bgL = (LinearLayout) convertView.findViewById(R.id.appInfo);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		final repairModelBean bean = mList.get(position);

		mViewHolder.type.setText("投诉类别:"+bean.getType());

		mViewHolder.subtype.setText("投诉内容:"+bean.getSubtype());

		// A reply flag of "Y" shows 已处理 with the green frame. Any other value shows 处理中 with the
		// blue frame.
		mViewHolder.status.setText(bean.getIsreply().equals("Y")?"已处理":"处理中");

		mViewHolder.bgL.setBackgroundResource(bean.getIsreply().equals("Y")?R.drawable.green_all_shape_frame:R.drawable.blue_all_shape_frame);


		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext, Online_Service_ReplyedActivity.class).putExtra("bean",bean));
			}
		});
		return convertView;
	}


	private static class ViewHolder {
		private TextView type,subtype,status;
		private LinearLayout bgL;
	}



}
