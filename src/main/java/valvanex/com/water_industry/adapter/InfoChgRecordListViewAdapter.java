/*
 * Lists ordBusinessMidEdit records in repair_list_item rows, showing the submission time and a
 * status label whose frame colour follows the record's sts code. A tap opens
 * One_meter_Apply_resultActivity with the record put in the intent under the key "bean". The
 * constructor stores the caller's list itself in the public mList, so changes a caller makes to
 * that list show after notifyDataSetChanged.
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
import valvanex.com.water_industry.activity.One_meter_Apply_resultActivity;
import valvanex.com.water_industry.bean.ordBusinessMidEdit;

public class InfoChgRecordListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    public ArrayList<ordBusinessMidEdit> mList;
    private Context mContext;

    public InfoChgRecordListViewAdapter(Context pContext,ArrayList<ordBusinessMidEdit> pList) {
        this.mContext = pContext;
        mInflater = LayoutInflater.from(pContext);
        // A null list is swapped for an empty one so getCount and getItem can run without null
        // checks.
        if (pList != null) {
            this.mList= pList;
        } else {
            this.mList = new ArrayList<ordBusinessMidEdit>();
        }
    }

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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getCount() != 0) {
            ViewHolder holder = null;
            // Child views are looked up once per inflated row and kept in the tag; recycled rows
            // reuse those references instead of searching again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.repair_list_item, null);

                holder = new ViewHolder();

                holder.type = (TextView) convertView.findViewById(R.id.tv_type);
                holder.subtype = (TextView) convertView.findViewById(R.id.subtype);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.bgL = (LinearLayout) convertView.findViewById(R.id.appInfo);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ordBusinessMidEdit bean = mList.get(position);

            holder.type.setText("提交时间:"+bean.getCreate_dateStr());
            // The subtype line is hidden here; the same layout is used by OneMeterListViewAdapter,
            // which fills it with an address.
            holder.subtype.setVisibility(View.GONE);
            holder.status.setText(getSts(bean.getSts()));
            holder.bgL.setBackgroundResource(getStsRes(bean.getSts()));
            // The listener captures this bind's bean, so a recycled row opens the record it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, One_meter_Apply_resultActivity.class).putExtra("bean",bean));
                }
            });
            return convertView;

        }
        return null;
    }
    private static class ViewHolder {
        private TextView type;
        private TextView subtype;
        private TextView status;
        private LinearLayout bgL;
    }
    /**
     * Maps a status code to its label; "1" and "5" give the same label, a code not listed such as
     * "6" gives an empty string, and a null code throws NullPointerException in the string switch.
     */
    public String getSts(String sts){
        String msg = "";
        switch (sts){
            case "1": msg = "受理中"; break;
            case "2": msg = "审核通过"; break;
            case "3": msg = "完成"; break;
            case "4": msg = "审核不通过"; break;
            case "10": msg = "作废"; break;
            case "5": msg = "受理中"; break;
        }
        return msg;
    }
    /**
     * Chooses the row frame for a code: "1", "2" and "5" blue, "3" green, "4" red, "10" gray; any
     * other code returns resource id 0.
     */
    public int getStsRes(String sts){
        int res = 0;
        switch (sts){
            case "1": res = R.drawable.blue_all_shape_frame; break;
            case "2": res = R.drawable.blue_all_shape_frame; break;
            case "3": res = R.drawable.green_all_shape_frame; break;
            case "4": res = R.drawable.red_all_shape_frame; break;
            case "10": res = R.drawable.gray_all_shape_frame; break;
            case "5": res = R.drawable.blue_all_shape_frame; break;
        }
        return res;
    }
}
