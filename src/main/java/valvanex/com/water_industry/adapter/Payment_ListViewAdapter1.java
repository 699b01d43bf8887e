/*
 * Compact variant of the payment record list using payment_info_list_item1: cells carry bare
 * values (usage, amount, date, late fee), and tapping a row opens the same detail dialog with the
 * record and service code. Paid rows (status "2") show the paid late fee in green; unpaid rows
 * show zero amounts when the fee is "0", or otherwise the outstanding late fee in red.
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.view.Payment_detailDialog;

/**
 * 缴费记录列表
 */
public class Payment_ListViewAdapter1 extends BaseAdapter {

    private Context mContext;
    public ArrayList<usagetInfoBean> mList;
    private LayoutInflater mInflater;
    private String serv_code;
    private DecimalFormat df;

    public Payment_ListViewAdapter1(Context c, ArrayList<usagetInfoBean> arr,String serv_code){
        mContext = c;
        mInflater = LayoutInflater.from(c);
        this.serv_code=serv_code;
        if (arr != null){
            mList = arr;
        }else{
            mList = new ArrayList<>();
        }
        df=new DecimalFormat("0.00");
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
        if (view == null) {
            view = mInflater.inflate(R.layout.payment_info_list_item1, null);

            holder = new ViewHolder();
            holder.appInfo=(LinearLayout) view.findViewById(R.id.appInfo);
            holder.date = (TextView) view
                    .findViewById(R.id.collection_date);
            holder.water_total = (TextView) view
                    .findViewById(R.id.water_total);
            holder.late_fee = (TextView) view
                    .findViewById(R.id.late_fee);
            holder.pay_total=(TextView) view.findViewById(R.id.pay_total);
            // The late-fee view's layout colours are saved at inflate time so the zero-fee branch
            // can restore them after a recycled row was tinted green or red.
            holder.lateFeeColor = holder.late_fee.getTextColors();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final usagetInfoBean bean = mList.get(i);
        // Usage and date are shown raw; only the amount goes through the two-decimal formatter,
        // e.g. "30" becomes "30.00元".
        holder.water_total.setText(bean.getBilling_usage());
        holder.pay_total.setText(df.format(Float.parseFloat(bean.getFee_amount()))+"元");
        holder.date.setText(bean.getCollection_dt());
        if(bean.getPayment_status().trim().equals("2")){
            holder.late_fee.setTextColor(Color.rgb(102, 204, 153));
            if(!bean.getPay_late_fee().equals("0")){
                holder.late_fee.setText(df.format(Float.parseFloat(bean.getPay_late_fee()))+"元");
            }else {
                holder.late_fee.setText("");
            }
        }else{
            // Zero-fee unpaid rows overwrite the formatted amount with "0.00" (no unit) and show
            // "0.00" as the late fee in the original colour.
            if(bean.getFee_amount().equals("0")){
                holder.pay_total.setText("0.00");
                holder.late_fee.setTextColor(holder.lateFeeColor);
                holder.late_fee.setText("0.00");
            }else {
                holder.late_fee.setTextColor(Color.rgb(204,51,51));
                // Here the outstanding late fee is compared with "0.00" rather than "0", so a
                // value of "0" is still formatted and shown as "0.00元".
                if(!bean.getLate_fee().equals("0.00")){
                    holder.late_fee.setText(df.format(Float.parseFloat(bean.getLate_fee())) + "元");
                }else {
                    holder.late_fee.setText("0.00");
                }
            }
        }
        // The listener is reassigned on each bind so a recycled row opens the record it currently
        // displays.
        holder.appInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Payment_detailDialog.Builder builder=new Payment_detailDialog.Builder(mContext);
                    builder.setBean(bean);
                builder.setServ_code(serv_code);
                Payment_detailDialog dialog=builder.create();
                dialog.show();
            }
        });
        return view;
    }
    private static class ViewHolder{
        private TextView date;
        private LinearLayout appInfo;
        private TextView water_total;
        private TextView late_fee;
        private TextView pay_total;
        private ColorStateList lateFeeColor;
    }
    public void ShowDetail(){}
}
