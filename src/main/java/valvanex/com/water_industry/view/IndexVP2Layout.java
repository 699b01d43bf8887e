/*
 * Compound view that inflates index2_vp_item into itself and shows one water-meter account:
 * number, name, address, total and current usage, remaining step quantity, unpaid amount and
 * balance. setData with a Watermeter_infoBean fills the text views and wires each figure to open a
 * detail screen through the click_ methods, each started from the context saved by initView. All
 * three constructors call initView, so the view fields are bound before any setData call.
 */
package valvanex.com.water_industry.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity._userbill.UserBillActivity;
import valvanex.com.water_industry.activity._waterfeepay.WaterFeePayActivity;
import valvanex.com.water_industry.activity.user.WaterMeterInfoLineActivity;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.util.TextViewUtil;

public class IndexVP2Layout extends RelativeLayout{
    private TextView wwl_hh, wwl_hm, wwl_address, sum_water_tv, this_usage, rest_tv, unpay_amount, balance;
    private Context context;
    private int per;
    private String Water;

    public int getPer() {
        return per;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public String getWater() {
        return Water;
    }

    public void setWater(String water) {
        Water = water;
    }

    public IndexVP2Layout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public IndexVP2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndexVP2Layout(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 初始化View
     */

    public void initView(Context context) {
        this.context = context;
        // Attaching to this layout makes the inflated views children of this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.index2_vp_item, this, true);

        wwl_hh = (TextView) findViewById(R.id.wwl_hh);
        wwl_hm = (TextView) findViewById(R.id.wwl_hm);
        wwl_address = (TextView) findViewById(R.id.wwl_address);
        sum_water_tv = (TextView) findViewById(R.id.sum_water_tv);
        this_usage = (TextView) findViewById(R.id.this_usage_tv);
        balance = (TextView) findViewById(R.id.balance);
        rest_tv = (TextView) findViewById(R.id.rest_tv);
        unpay_amount = (TextView) findViewById(R.id.unpay_amount_tv);


    }

    /**
     * 设置显示的数据
     */
    public void setData(String hh, String hm, String address, String sum_water) {
        // Null values show as empty text; the total gets the cubic-meter unit appended as plain
        // text, without the TextViewUtil formatting the bean overload uses, and no click listeners
        // are set.
        wwl_hh.setText(hh == null ? ("") : (hh));
        wwl_hm.setText(hm == null ? ("") : (hm));
        wwl_address.setText(address == null ? ("") : (address));
        sum_water_tv.setText(sum_water == null ? ("") : (sum_water + "立方米"));
    }

    public void setData(final Watermeter_infoBean watermeter_infoBean) {
        wwl_hh.setText(watermeter_infoBean.getServ_code() == null ? (""):watermeter_infoBean.getServ_code());
        wwl_hm.setText(watermeter_infoBean.getServ_name() == null ? (""):watermeter_infoBean.getServ_name());
        wwl_address.setText(watermeter_infoBean.getServ_address() == null ? (""):watermeter_infoBean.getServ_address());
        // The total is null-checked before formatting; each listener captures this bean, so a
        // later setData call replaces it.
        sum_water_tv.setText(watermeter_infoBean.getSum_water() == null ? ("") : TextViewUtil.Simple_BigSmallString(watermeter_infoBean.getSum_water(), "立方米"));
        sum_water_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click_sum_water_tv(watermeter_infoBean);
            }
        });
        this_usage.setText(TextViewUtil.Simple_BigSmallString(watermeter_infoBean.getThis_usage(),"立方米"));
        this_usage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click_this_usage(watermeter_infoBean);

            }
        });
        // getIs_step must not be null. With "1" the view shows getRest_q1() + getRest_q2() + "",
        // evaluated left to right so the two values combine before the empty string turns the
        // result into text; any other value shows a dash.
        if (watermeter_infoBean.getIs_step().equals("1")){
            rest_tv.setText(TextViewUtil.Simple_BigSmallString(watermeter_infoBean.getRest_q1()+ watermeter_infoBean.getRest_q2() + "" , "立方米"));
        }else {
            rest_tv.setText("-");
        }
        rest_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click_rest_tv(watermeter_infoBean);
            }
        });
        // Unpaid amount and balance must be numeric strings, since parseFloat throws otherwise;
        // both print with two decimals, e.g. "12.5" becomes 12.50 and "0" becomes 0.00, followed
        // by the yuan sign.
        float u_a = Float.parseFloat(watermeter_infoBean.getUnpay_amount());
        DecimalFormat df = new DecimalFormat("0.00");
        unpay_amount.setText(df.format(u_a)+"元");
        unpay_amount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click_unpay_amount(watermeter_infoBean);
            }
        });
        float b = Float.parseFloat(watermeter_infoBean.getBalance());
        balance.setText(df.format(b) + "元");
        balance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click_balance(watermeter_infoBean);
            }

        });


    }

    /**
     * Total and remaining quantity open WaterMeterInfoLineActivity with show set to 1, and current
     * usage opens it with 0; each passes the bean under "bean".
     */
    public void click_sum_water_tv(Watermeter_infoBean watermeter_infoBean){
        context.startActivity(new Intent(context, WaterMeterInfoLineActivity.class)
                .putExtra("bean",watermeter_infoBean)
                .putExtra("show",1));
    }
    public void click_this_usage(Watermeter_infoBean watermeter_infoBean){

        context.startActivity(new Intent(context, WaterMeterInfoLineActivity.class)
                .putExtra("bean",watermeter_infoBean)
                .putExtra("show",0));

    }
    public void click_rest_tv(Watermeter_infoBean watermeter_infoBean){

        context.startActivity(new Intent(context, WaterMeterInfoLineActivity.class)
                .putExtra("bean",watermeter_infoBean)
                .putExtra("show",1));

    }
    /**
     * Unpaid amount opens UserBillActivity with unpay set to true, and balance opens
     * WaterFeePayActivity without extras, so neither of them uses the bean.
     */
    public void click_unpay_amount(Watermeter_infoBean watermeter_infoBean){

        context.startActivity(new Intent(context, UserBillActivity.class)
                .putExtra("unpay",true));

    }

    public void click_balance(Watermeter_infoBean watermeter_infoBean){

        context.startActivity(new Intent(context, WaterFeePayActivity.class)
        );

    }

}
