/*
 * Shows a list of account operations from the Per_acct_operBean entries in mList, each row giving
 * the operation, its date and the amount with a unit. Rows are inflated from perpay_list_item once
 * and reused through a ViewHolder kept in the view's tag.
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
import valvanex.com.water_industry.bean.Per_acct_operBean;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.util.Temp_Data;

public class PeracctpoerAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    public ArrayList<Per_acct_operBean> mList;
    private Context mcontext;
    public PeracctpoerAdapter(Context c, ArrayList<Per_acct_operBean> arr){
        mcontext=c;
        mInflater=LayoutInflater.from(c);
        // No empty list is substituted here, unlike the payment adapters, so callers must pass a
        // non-null list.
        mList=arr;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem gives null; getView reads row data from mList by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (getCount() == 0)
            return null;
        else {
            ViewHolder holder = null;
            if (view == null) {
                view = mInflater.inflate(R.layout.perpay_list_item, null);
                holder=new ViewHolder();
                // The servcode, servname and BALANCE views receive the action, action date and
                // amount text respectively.
                holder.servcode=(TextView)view.findViewById(R.id.servcode);
                holder.servname=(TextView)view.findViewById(R.id.servname);
                holder.BALANCE=(TextView)view.findViewById(R.id.balance);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            Per_acct_operBean bean=mList.get(position);
            holder.servcode.setText("操作:"+bean.getACTION());
            holder.servname.setText("日期:"+bean.getACTION_DATE());
            holder.BALANCE.setText("金额:"+bean.getAMOUNT()+"元");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            return view;
        }
    }
    private static class ViewHolder{
        private TextView servcode;
        private TextView servname;
        private TextView BALANCE;
    }
}
