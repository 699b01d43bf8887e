/*
 * Lists repair requests as rows showing the category, the reported content and whether a reply
 * exists. The reply flag chooses both the status label and the row colour. Tapping a row opens the
 * replied-repair screen with the request as the "bean" extra. A null list given to the constructor
 * becomes an empty one.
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
import valvanex.com.water_industry.activity._online.repaire.Online_Repair_ReplyedActivity;
import valvanex.com.water_industry.bean.repairModelBean;

public class repairListViewAdapter extends BaseAdapter {
    public ArrayList<repairModelBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public repairListViewAdapter(Context pContext, ArrayList<repairModelBean> pList) {
        mContext = pContext;
        mInflater = LayoutInflater.from(pContext);
        if (pList != null) {
            mList = pList;
        } else {
            mList = new ArrayList<repairModelBean>();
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
        int count = getCount();
        // getCount reads mList, so null is returned only if a row is requested while the list is
        // empty.
        if (count != 0) {
            ViewHolder vh = null;
            if (convertView == null) {
                // The row is inflated and its views cached in the ViewHolder tag only once.
                // Recycled rows reuse the holder.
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
            final repairModelBean bean = mList.get(i);
            vh.type.setText("报修类别:" + bean.getType());
            vh.subtype.setText("反应内容:" + bean.getSubtype());
            // Only the exact string "Y" counts as replied, shown as 已处理 on a green frame. Any
            // other value, including lowercase "y", shows 处理中 on blue. getIsreply must be
            // non-null.
            vh.status.setText(bean.getIsreply().equals("Y") ? "已处理" : "处理中");
            vh.bgL.setBackgroundResource(bean.getIsreply().equals("Y") ? R.drawable.green_all_shape_frame :
                    R.drawable.blue_all_shape_frame);
            // Re-set on every bind so a recycled row opens the request it now displays.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, Online_Repair_ReplyedActivity.class)
                            .putExtra("bean", bean));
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
}
