/*
 * Shows orders as rows with contact name, address and a status label, tinting each row's frame by
 * status. The status code of each order goes through sts2String for the label and sts2BgResId for
 * the background. Tapping a row opens the pre-acceptance screen with the order as the "bean"
 * extra. A null list given to the constructor becomes an empty one.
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
import valvanex.com.water_industry.activity._online.waterapply.Pre_acceptanceActivity;
import valvanex.com.water_industry.bean.t_order;

public class pre_accListViewAdapter extends BaseAdapter {
    public ArrayList<t_order> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public pre_accListViewAdapter(Context pContext, ArrayList<t_order> pList) {
        mContext = pContext;
        mInflater = LayoutInflater.from(pContext);
        if (pList != null) {
            mList = pList;
        } else {
            mList = new ArrayList<t_order>();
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
        // getCount reads mList, so this guard only returns null when a row is requested from an
        // empty list.
        if (count != 0) {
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
            // bean is final so the click listener can capture it.
            final t_order bean = mList.get(i);
            vh.type.setText("联系人:" + bean.getLink_name());
            vh.subtype.setText("地址:" + bean.getAddress());
            // Label and background both derive from the same status code, so they always agree for
            // a given order.
            vh.status.setText(sts2String(bean.getOrder_status()));
            // Set on every bind so a recycled row never keeps a previous order's colour.
            vh.bgL.setBackgroundResource(sts2BgResId(bean.getOrder_status()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, Pre_acceptanceActivity.class)
                            .putExtra("bean", bean));
                }
            });

            return convertView;
        }
        return null;
    }

    /**
     * Maps status codes to labels: "0" submitting, "1" under review, "2" approved, "3" rejected.
     * Any other code falls back to the submitting label, the same as the initial value. sts must
     * be non-null because equals is called on it.
     */
    public String sts2String(String sts) {
        String status = "提交中";
        if (sts.equals("0")) {
            status = "提交中";
        } else if (sts.equals("1")) {
            status = "审核中";
        } else if (sts.equals("2")) {
            status = "审核通过";
        } else if (sts.equals("3")) {
            status = "审核不通过";
        } else {
            status = "提交中";
        }
        return status;
    }

    /**
     * Maps status codes to frame drawables: "0", "1" and any unknown code give blue, "2" gives
     * green and "3" gives red. Example: "3" yields red_all_shape_frame. sts must be non-null.
     */
    public int sts2BgResId(String sts) {
        int bgres = R.drawable.blue_all_shape_frame;
        if (sts.equals("0") || sts.equals("1")) {
            bgres = R.drawable.blue_all_shape_frame;
        } else if (sts.equals("2")) {
            bgres = R.drawable.green_all_shape_frame;
        } else if (sts.equals("3")) {
            bgres = R.drawable.red_all_shape_frame;
        }
        return bgres;
    }

    private static class ViewHolder {
        private TextView type;
        private TextView subtype;
        private TextView status;
        private LinearLayout bgL;
    }
}
