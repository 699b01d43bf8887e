/*
 * Binds each payment record in mList to a grid cell showing its month, amount paid, late fee and
 * three usage/amount tiers, and colours the cell by whether a late fee is present. getView
 * inflates payment_info_grid_item only for a new cell, caches the child views in a ViewHolder
 * stored as the view's tag, and refills every field on each call so a recycled cell never keeps
 * the previous record's values.
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.usagetInfoBean;

/**
 * 缴费记录网格列表
 */
public class Payment_GridViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Public and read straight by position, so callers and the adapter share the same list object.
     */
    public ArrayList<usagetInfoBean> mList;
    private LayoutInflater mInflater;

    public Payment_GridViewAdapter(Context c, ArrayList<usagetInfoBean> arr){
        mContext = c;
        mInflater = LayoutInflater.from(c);
        // A null argument is replaced by an empty list so getCount yields 0 instead of failing.
        if (arr != null){
            mList = arr;
        }else{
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (getCount() == 0)
            return null;

        ViewHolder holder = null;
        // Inflation and findViewById run only for a fresh view; a recycled view brings its holder
        // back through getTag.
        if (view == null) {
            view = mInflater.inflate(R.layout.payment_info_grid_item, null);

            holder = new ViewHolder();
            holder.date = (TextView) view
                    .findViewById(R.id.pay_date);
            holder.total = (TextView) view
                    .findViewById(R.id.pay_total);
            holder.late_fee = (TextView) view
                    .findViewById(R.id.pay_late_fee);
            holder.appinfo=(LinearLayout)view.findViewById(R.id.appInfo);
            holder.usage_q1 = (TextView) view
                    .findViewById(R.id.usageq1);
            holder.usage_q2=(TextView) view
                    .findViewById(R.id.usageq2);
            holder.usage_q3=(TextView) view
                    .findViewById(R.id.usageq3);
            holder.invoice_q1=(TextView) view
                    .findViewById(R.id.invoiceq1);
            holder.invoice_q2=(TextView) view
                    .findViewById(R.id.invoiceq2);
            holder.invoice_q3=(TextView) view
                    .findViewById(R.id.invoiceq3);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final usagetInfoBean bean = mList.get(i);
        // The collection date is split on '-' and its second part is taken as the month, so a
        // yyyy-MM-dd value with month 05 shows "05月"; a value without '-' throws
        // ArrayIndexOutOfBoundsException.
        holder.date.setText(bean.getCollection_dt().split("-")[1]+"月");
        holder.total.setText("缴费金额:"+bean.getFee_amount()+"元");
        holder.late_fee.setText("违约金:"+bean.getLate_fee()+"元");
        // Each tier's usage and amount shows "0" when the bean value is null, so missing tiers
        // read as zero rather than "null".
        holder.usage_q1.setText("一阶用量:"+(bean.getUsage_q1()==null?"0":bean.getUsage_q1())+"立方米");
        holder.invoice_q1.setText("一阶金额:"+(bean.getInvoice_q1()==null?"0":bean.getInvoice_q1())+"元");
        holder.usage_q2.setText("二阶用量:"+(bean.getUsage_q2()==null?"0":bean.getUsage_q2())+"立方米");
        holder.invoice_q2.setText("二阶金额:"+(bean.getInvoice_q2()==null?"0":bean.getInvoice_q2())+"元");
        holder.usage_q3.setText("三阶用量:"+(bean.getUsage_q3()==null?"0":bean.getUsage_q3())+"立方米");
        holder.invoice_q3.setText("三阶金额:"+(bean.getInvoice_q3()==null?"0":bean.getInvoice_q3())+"元");
        // Any late fee string other than exactly "0" gives the red background and only "0" gives
        // green; the background is set on every call because a recycled cell keeps its last one.
        if(!bean.getLate_fee().equals("0")) {
            holder.appinfo.setBackgroundResource(R.drawable.red_all_shape);
        }else{
            holder.appinfo.setBackgroundResource(R.drawable.green_all_shape);
        }
        return view;
    }

    private static class ViewHolder{
        private TextView date;
        private TextView total;
        private TextView late_fee;
        private LinearLayout appinfo;
        private TextView usage_q1;
        private TextView usage_q2;
        private TextView usage_q3;
        private TextView invoice_q1;
        private TextView invoice_q2;
        private TextView invoice_q3;
    }
}
