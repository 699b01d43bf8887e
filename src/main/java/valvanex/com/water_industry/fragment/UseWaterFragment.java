/*
 * Fills a single-reading water usage view from a usage bean and a meter bean. onCreateView
 * inflates the layout and caches every label and drop image in fields. setData then writes text,
 * images and visibility into those fields, so it must run only after onCreateView has returned a
 * view. setData switches between a tiered layout, which shows per-tier usage, and a single-price
 * layout, which hides the tier two and three widgets and keeps one formatted unit price.
 */
package valvanex.com.water_industry.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.usagetInfoBean;

public class UseWaterFragment extends Fragment {
    private TextView collectionDateText;
    private TextView collectionUsageText;
    private TextView step1Text;
    private TextView step2Text;
    private TextView step3Text;
    private ImageView waterDropImage;
    private TextView step1PriceText;
    private TextView step2PriceText;
    private TextView step3PriceText;
    private TextView stepPriceText;
    private ImageView step1DropImage;
    private ImageView step2DropImage;
    private ImageView step3DropImage;
    private TextView serviceClassNameText;
    private Watermeter_infoBean meterInfo;

    public UseWaterFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false so the container adds it itself. The
        // lookups below assume the layout contains each of these ids, since a missing id leaves
        // its field null.
        View view = inflater.inflate(R.layout.fragment_use_water, container, false);
        collectionDateText = (TextView) view.findViewById(R.id.collection_dt);
        collectionUsageText = (TextView) view.findViewById(R.id.collection_usage);
        step1Text = (TextView) view.findViewById(R.id.step1tv);
        step2Text = (TextView) view.findViewById(R.id.step2tv);
        step3Text = (TextView) view.findViewById(R.id.step3tv);
        waterDropImage = (ImageView) view.findViewById(R.id.water_drop_img);
        step1PriceText = (TextView) view.findViewById(R.id.step1_price_tv);
        step2PriceText = (TextView) view.findViewById(R.id.step2_price_tv);
        step3PriceText = (TextView) view.findViewById(R.id.step3_price_tv);
        stepPriceText = (TextView) view.findViewById(R.id.step_price_tv);
        step1DropImage = (ImageView) view.findViewById(R.id.step1_drop_img);
        step2DropImage = (ImageView) view.findViewById(R.id.step2_drop_img);
        step3DropImage = (ImageView) view.findViewById(R.id.step3_drop_img);
        serviceClassNameText = (TextView) view.findViewById(R.id.service_class_name_tv);
        return view;

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The tier two and three labels are filled before the branch, so in the single-price case they
     * are written and then hidden. A null tier value is shown as "0立方米" rather than "null立方米".
     */
    public void setData(usagetInfoBean usage, Watermeter_infoBean waterMeter) {
        collectionDateText.setText("抄表日期：" + usage.getCollection_dt());
        collectionUsageText.setText(usage.getBilling_usage() + "立方米");
        serviceClassNameText.setText(waterMeter.getService_class_name());
        step3Text.setText(usage.getUsage_q3() == null ? "0立方米" : (usage.getUsage_q3() + "立方米"));
        step2Text.setText(usage.getUsage_q2() == null ? "0立方米" :(usage.getUsage_q2() + "立方米"));
        // An is_step of 0 selects the single-price layout. Any other value keeps the tiered
        // layout, which changes no visibility.
        if (usage.getIs_step() == 0) {
            // non-tiered pricing: show a single unit price only
            waterDropImage.setImageResource(R.drawable.no_step);
            step1Text.setText(usage.getBilling_usage() + "立方米");
            step2Text.setVisibility(View.INVISIBLE);
            step3Text.setVisibility(View.INVISIBLE);
            step3DropImage.setVisibility(View.INVISIBLE);
            step2DropImage.setVisibility(View.INVISIBLE);
            step3PriceText.setVisibility(View.INVISIBLE);
            step2PriceText.setVisibility(View.INVISIBLE);
            // The pattern always prints two decimals, so a price string of "3.5" is shown as
            // "¥3.50". parseFloat throws on a null or non-numeric price, and nothing here catches
            // it.
            DecimalFormat df = new DecimalFormat("0.00");
            float price = Float.parseFloat(usage.getFee_price());
            step1PriceText.setText("¥" + df.format(price));
            step1DropImage.setImageResource(R.drawable.nostepdrop);
            stepPriceText.setText("单价");

        } else {

            waterDropImage.setImageResource(R.drawable.water_drop);
            // In tiered mode the first label shows the tier-one volume instead of the billed total
            // written at the top of setData.
            step1Text.setText(usage.getUsage_q1() == null ? "0立方米" : (usage.getUsage_q1() + "立方米"));
        }
    }


}
