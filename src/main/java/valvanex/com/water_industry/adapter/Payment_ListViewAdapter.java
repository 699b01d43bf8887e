/*
 * Lists payment records for one service code, showing usage, amount, collection date and a
 * pay-state button, and opens a detail dialog when a row is tapped. Rows whose payment status is
 * "2" are shown as paid, with the payment channel, invoice state and any late fee paid. Other rows
 * are shown either as needing no payment (fee "0") or as unpaid with the outstanding late fee. For
 * paid rows without an invoice, the shared Temp_Data meter list supplies the subscriber type that
 * picks a half-year or one-year window for flagging the invoice as overdue. Views are recycled
 * through a ViewHolder, so each branch resets the fields it uses.
 */
package valvanex.com.water_industry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.util.DateUtil;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.UserStorage;
import valvanex.com.water_industry.view.Payment_detailDialog;

/**
 * 缴费记录列表
 */
public class Payment_ListViewAdapter extends BaseAdapter {

    private Context mContext;
    public ArrayList<usagetInfoBean> mList;
    private LayoutInflater mInflater;
    /**
     * Service code of the meter these records belong to; used to find the meter in Temp_Data and
     * passed on to the detail dialog.
     */
    private String serv_code;
    /**
     * Two-decimal formatter for amounts, e.g. "12.5" parses to 12.5 and formats as "12.50".
     */
    private DecimalFormat df;

    public Payment_ListViewAdapter(Context c, ArrayList<usagetInfoBean> arr,
                                   String serv_code){
        mContext = c;
        mInflater = LayoutInflater.from(c);
        this.serv_code = serv_code;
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
            view = mInflater.inflate(R.layout.payment_info_list_item, null);

            holder = new ViewHolder();
            holder.appInfo=(LinearLayout) view.findViewById(R.id.appInfo);
            holder.date = (TextView) view
                    .findViewById(R.id.collection_date);
            holder.water_total = (TextView) view
                    .findViewById(R.id.water_total);
            holder.late_fee = (TextView) view
                    .findViewById(R.id.late_fee);
            holder.pay_total=(TextView) view.findViewById(R.id.pay_total);
            holder.pay_btn=(Button) view
                    .findViewById(R.id.pay_btn);
            // The button's layout background is saved once, because the paid and unpaid branches
            // replace it with plain white and the no-payment branch must put the original back on
            // a recycled row.
            holder.payBtnBackground = holder.pay_btn.getBackground();
            holder.is_print=(TextView) view
                    .findViewById(R.id.is_print);
            holder.payment_method=(TextView) view
                    .findViewById(R.id.payment_method);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final usagetInfoBean bean = mList.get(i);
        holder.water_total.setText("用水量:"+bean.getBilling_usage()+"立方米");
        // The fee amount is parsed as a float before formatting, so a non-numeric string throws
        // NumberFormatException here.
        holder.pay_total.setText("金额:"+df.format(Float.parseFloat(bean.getFee_amount()))+"元");
        holder.date.setText("抄表日期:"+bean.getCollection_dt());
        // The status is trimmed before comparison, so " 2" also counts as paid.
        if(bean.getPayment_status().trim().equals("2")){
            holder.pay_btn.setTextColor(mContext.getResources().getColor(R.color.billgreen));
            holder.pay_btn.setBackgroundColor(Color.WHITE);
            holder.pay_btn.setText("已缴费");
            holder.late_fee.setTextColor(Color.rgb(102, 204, 153));
            holder.appInfo.setBackgroundResource(R.drawable.green_all_shape_frame);
            holder.is_print.setVisibility(View.VISIBLE);
            holder.payment_method.setVisibility(View.VISIBLE);
            // The payment is labelled as made in the app only when the stored phone number equals
            // the bean's app phone.
            if(UserStorage.getPhoneNum(mContext).equals(bean.getApp_phone())){
                holder.payment_method.setText("App缴费");
            }else{
                holder.payment_method.setText("非App缴费");
            }
            if(bean.getIs_print().equals("0")){
                holder.is_print.setText("发票未开");
                boolean outdate=false;
                Watermeter_infoBean beanw=null;
                // Linear search of the shared meter list; the first meter whose service code
                // equals serv_code supplies the subscriber type.
                for(int num=0;num< Temp_Data.mWatermeter_infoBeans.size();num++){
                    if(Temp_Data.mWatermeter_infoBeans.get(num).getServ_code().equals(serv_code)){
                        beanw= Temp_Data.mWatermeter_infoBeans.get(num);
                        break;
                    }
                }
                String svt=beanw.getSubscriber_type();
                // Subscriber type "9" is measured against a half-year after the payment date and
                // every other type against one year; a result of 1 from DateUtil.compare_date
                // marks the invoice as overdue for exchange.
                if(svt.equals("9")){
                    try {
                        if(DateUtil.compare_date(DateUtil.gethalfyearlate(bean.getPayment_date()))==1){
                            outdate=true;
                        }
                    } catch (ParseException e) {
                        // On a parse failure outdate stays false, so the row falls back to "发票未开".
                        e.printStackTrace();
                    }
                }else{
                    try {
                        if(DateUtil.compare_date(DateUtil.get1yearlate(bean.getPayment_date()))==1){
                            outdate=true;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if(outdate){
                    holder.is_print.setText("换票逾期");
                }else{
                    holder.is_print.setText("发票未开");
                }
            }else{
                holder.is_print.setText("发票已开");
            }
            // Paid rows show the late fee actually paid (pay_late_fee) to two decimals, and a
            // blank when it is "0".
            if(!bean.getPay_late_fee().equals("0")){
                holder.late_fee.setText("违约金:"+df.format(Float.parseFloat(bean.getPay_late_fee()))+"元");
            }else {
                holder.late_fee.setText("");
            }

        }else{
            holder.is_print.setVisibility(View.GONE);
            holder.payment_method.setVisibility(View.GONE);
            // Zero-fee unpaid rows are drawn like settled ones: green frame, blank amounts, and
            // grey text on the original button background.
            if(bean.getFee_amount().equals("0")){
                holder.appInfo.setBackgroundResource(R.drawable.green_all_shape_frame);
                holder.pay_total.setText("");
                holder.late_fee.setText("");
                holder.pay_btn.setTextColor(mContext.getResources().getColor(R.color.txt_gray));
                holder.pay_btn.setBackground(holder.payBtnBackground);
                holder.pay_btn.setText("无需缴费");
            }else{
                holder.pay_btn.setText("未缴费");
                holder.pay_btn.setTextColor(mContext.getResources().getColor(R.color.billred));
                holder.pay_btn.setBackgroundColor(Color.WHITE);
                holder.late_fee.setTextColor(Color.rgb(204, 51, 51));
                holder.appInfo.setBackgroundResource(R.drawable.red_all_shape_frame);
                // The outstanding late fee shows only when it is neither empty nor "0";
                // TextUtils.isEmpty also covers null.
                if(!TextUtils.isEmpty(bean.getLate_fee())&&!bean.getLate_fee().equals("0")){
                    holder.late_fee.setText("违约金:"+df.format(Float.parseFloat(bean.getLate_fee()))+"元");
                }else {
                    holder.late_fee.setText("");
                }
            }
        }
        // A new listener is set on every bind so a recycled row opens the dialog for the bean it
        // now shows, not the one it held before.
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
        private Button pay_btn;
        private Drawable payBtnBackground;
        private TextView is_print;
        private TextView payment_method;
    }
    public void ShowDetail(){}
}
