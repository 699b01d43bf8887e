/*
 * Builds a read-only invoice popup for one paid usage record, combining that record with the meter
 * details found for a service code and the phone number stored on the device. Callers set the bean
 * and serv_code on the Builder and then call create(); the meter lookup happens only inside
 * create(), from Temp_Data. The payment method label is fixed text and does not depend on the
 * record. The only interaction is the close icon, which cancels the dialog.
 */
package valvanex.com.water_industry.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.UserStorage;

public class invoice_detailDialog extends Dialog {


    public invoice_detailDialog(Context context) {
        super(context);
    }

    public invoice_detailDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Both setBean and setServ_code must be called before create(), because create() dereferences
     * bean and the meter bean found from serv_code without checks.
     */
    public static class Builder {
        private Context context;
        private DecimalFormat df ;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private usagetInfoBean bean;
        private String serv_code;
        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
            df = new DecimalFormat("0.00");
        }

        public Builder setBean(usagetInfoBean bean) {
            this.bean = bean;
            return this;
        }

        /**
         * Only stores the code; unlike the detail dialog's builder, no meter lookup runs here, so
         * a serv_code that finds no meter fails later inside create().
         */
        public Builder setServ_code(String serv_code) {
            this.serv_code = serv_code;


            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button text from a resource and its listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text from a resource and its listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * The paid amount, paid late fee and fee amount are parsed with Float.parseFloat and shown
         * with two decimals plus the yuan sign, so "8.4" becomes "8.40元", and a null or
         * non-numeric value makes create() throw.
         */
        public invoice_detailDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final invoice_detailDialog dialog = new invoice_detailDialog(context,
                    R.style.Dialog);
            View layout = inflater.inflate(R.layout.invoice_lay, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Resolved at creation time from the shared data, so the name and address shown
            // reflect Temp_Data as it is when create() runs, not when serv_code was set.
            Watermeter_infoBean beanw= Temp_Data.getWater_bean(serv_code);
            ((TextView) layout.findViewById(R.id.user_name)).setText(UserStorage.getPhoneNum(context));
            ((TextView) layout.findViewById(R.id.tv_house_no)).setText(serv_code);
            ((TextView) layout.findViewById(R.id.serv_name)).setText(beanw.getServ_name());
            ((TextView) layout.findViewById(R.id.serv_address)).setText(beanw.getServ_address());
            ((TextView) layout.findViewById(R.id.invoice_collection_dt)).setText(bean.getCollection_dt());
            ((TextView) layout.findViewById(R.id.invoice_payment_date)).setText(bean.getPayment_date());
            ((TextView) layout.findViewById(R.id.invoice_payment_amount)).setText(df.format(Float.parseFloat(bean.getPayment_amount())) + "元");
            ((TextView) layout.findViewById(R.id.invoice_pay_late_fee)).setText(df.format(Float.parseFloat(bean.getPay_late_fee())) + "元");
            ((TextView) layout.findViewById(R.id.invoice_fee_amount)).setText(df.format(Float.parseFloat(bean.getFee_amount()))+ "元");
           ((TextView) layout.findViewById(R.id.payment_method)).setText("手机缴费");
            // The close icon is the only control wired in this layout.
            ImageView chacha=(ImageView) layout.findViewById(R.id.chacha);
            chacha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.cancel();
                }
            });



            // The caller must still call show() on the returned dialog, as the detail dialog's
            // invoice button does.
            dialog.setContentView(layout);
            return dialog;
        }

    }


}
