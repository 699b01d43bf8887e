/*
 * Adapter over a list of jbBean items for perpay_list_item rows. The constructor stores the
 * caller's list directly and replaces null with an empty list, so getCount and getItem work on
 * either. For each row, getView inflates the layout once and caches its servcode, servname and
 * balance views in a ViewHolder kept in the view's tag.
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.jbBean;

public class PPAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * This initial list is replaced in the constructor in both branches.
     */
    private ArrayList<jbBean> jbBeans = new ArrayList<jbBean>();
    private Context mcontext;

    public PPAdapter(Context context, ArrayList<jbBean> ppBeenList) {
        this.mcontext = context;
        mInflater = LayoutInflater.from(context);
        if (ppBeenList != null) {
            this.jbBeans = ppBeenList;
        } else {
            this.jbBeans = new ArrayList<jbBean>();
        }

    }
    @Override
    public int getCount() {
        return jbBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return jbBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The row layout is inflated only when no recycled view is given; otherwise the cached
        // holder is read back from the tag.
        if (getCount() != 0) {
            ViewHolder holder = null;
            if (view == null) {
                view = mInflater.inflate(R.layout.perpay_list_item, null);
                holder = new ViewHolder();
                holder.servcode = (TextView) view.findViewById(R.id.servcode);
                holder.servname = (TextView) view.findViewById(R.id.servname);
                holder.BALANCE = (TextView) view.findViewById(R.id.balance);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final jbBean bean =jbBeans.get(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        return null;
    }
    private static class ViewHolder {
        private TextView servcode;
        private TextView servname;
        private TextView BALANCE;
    }
}
