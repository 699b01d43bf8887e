/*
 * Lists reports as rows showing the report time, the reporter's name and a status label worked out
 * from three code fields: sts, has_prize and is_prized. The row background depends only on
 * is_prized. Tapping a row opens the report detail screen with the report as the "bean" extra. A
 * null list given to the constructor becomes empty.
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
import valvanex.com.water_industry.activity._online.prizereport.ReportPrizeDetailActivity;
import valvanex.com.water_industry.bean.jbBean;

public class prizeListViewAdapter extends BaseAdapter {
    public ArrayList<jbBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public prizeListViewAdapter(Context pContext, ArrayList<jbBean> pList) {
        mContext = pContext;
        mInflater = LayoutInflater.from(pContext);
        if (pList != null) {
            mList = pList;
        } else {
            mList = new ArrayList<jbBean>();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // This getView has no empty-count guard and always returns a view. Rows are inflated once
        // and their children cached in a ViewHolder tag for reuse.
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.repair_list_item, null);
            vh = new ViewHolder();
            vh.type = (TextView) convertView.findViewById(R.id.tv_type);
            vh.subtype = (TextView) convertView.findViewById(R.id.subtype);
            vh.status = (TextView) convertView.findViewById(R.id.status);
            vh.bgL = (LinearLayout) convertView.findViewById(R.id.appInfo);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final jbBean bean = mList.get(i);
        vh.type.setText("举报时间:" + bean.getReport_timeStr());
        vh.subtype.setText("举报人:" + bean.getName());
        // sts "2" means handled. Within that, has_prize "2" is refined by is_prized: "2" prize
        // claimed, "1" prize not claimed, any other value plain handled. sts "0" and any other sts
        // show in progress. Example: sts "2", has_prize "2", is_prized "1" gives 未领奖. Each getter
        // reached must be non-null.
        if (bean.getSts().equals("2")) {
            if (bean.getHas_prize().equals("2")) {
                if (bean.getIs_prized().equals("2")) {
                    vh.status.setText("已领奖");
                } else if (bean.getIs_prized().equals("1")) {
                    vh.status.setText("未领奖");
                } else {
                    vh.status.setText("已处理");
                }
            } else {
                vh.status.setText("已处理");
            }
        } else if (bean.getSts().equals("0")) {
            vh.status.setText("处理中");
        } else {
            vh.status.setText("处理中");
        }
        // The background uses is_prized alone: "2" gives blue and anything else green, whatever
        // sts says. getIs_prized must therefore be non-null for every row, even rows whose status
        // branch never read it.
        vh.bgL.setBackgroundResource(bean.getIs_prized().equals("2") ? R.drawable.blue_all_shape_frame :
                R.drawable.green_all_shape_frame);
        // Replaced on every bind so a recycled row opens its current report.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ReportPrizeDetailActivity.class)
                        .putExtra("bean", bean));
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView type;
        private TextView subtype;
        private TextView status;
        private LinearLayout bgL;
    }
}
