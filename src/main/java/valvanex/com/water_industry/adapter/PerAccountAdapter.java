/*
 * Binds a list of prepaid-account change records to rows, one per bean. Each row shows the action,
 * its date, the amount, the balance and the amount's source. Rows are recycled through a
 * ViewHolder stored in each row's tag, so the five view lookups happen only when a row is first
 * inflated.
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
import valvanex.com.water_industry.bean.PerAccountBean;

/**
 * 预缴费账户变更记录
 */
public class PerAccountAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<PerAccountBean> mList;

    public PerAccountAdapter(Context c, ArrayList<PerAccountBean> arr) {
        mInflater = LayoutInflater.from(c);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is held as given, so later changes to it show after notifyDataSetChanged.
        if (arr != null) {
            mList = arr;
        } else {
            mList = new ArrayList<>();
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
        // Row ids are just positions, so they do not stay tied to a record when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated with no parent, so layout attributes on the item's root view are not
            // applied.
            view = mInflater.inflate(R.layout.per_account_list_item, null);
            holder = new ViewHolder();
            holder.action = (TextView) view.findViewById(R.id.action);
            holder.date = (TextView) view.findViewById(R.id.action_date);
            holder.amount = (TextView) view.findViewById(R.id.amount);
            holder.balance = (TextView) view.findViewById(R.id.balance);
            holder.source = (TextView) view.findViewById(R.id.amount_source);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PerAccountBean bean = mList.get(i);
        holder.action.setText(bean.getAction());
        holder.date.setText(bean.getAction_dateStr());
        // Amount and balance are shown as returned, with fixed labels and a yuan suffix; an amount
        // of 12.5 shows as 金额:12.5元.
        holder.amount.setText("金额:" + bean.getAmount() + "元");
        holder.balance.setText("余额:" + bean.getBalance() + "元");
        holder.source.setText(bean.getAmount_source());
        return view;
    }

    private static class ViewHolder {
        private TextView action;
        private TextView date;
        private TextView amount;
        private TextView balance;
        private TextView source;
    }
}
