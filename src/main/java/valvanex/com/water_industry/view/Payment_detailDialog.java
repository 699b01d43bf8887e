/*
 * Builds and shows a bill-detail popup for one usage record, and lets the user go on to pay it or
 * open an invoice view. Callers chain the Builder setters and then call create(), which inflates
 * the layout, fills every text field from the usagetInfoBean and then shows or hides parts of it
 * according to payment status, fee amount, payment method, the stored phone number and subscriber
 * type. The meter bean is looked up from the shared Temp_Data list when serv_code is set. The pay
 * button starts PayPageActivity, and the invoice button opens an invoice_detailDialog built from
 * the same bean and serv_code.
 */
package valvanex.com.water_industry.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity._waterfeepay.PayPageActivity;
import valvanex.com.water_industry.bean.Watermeter_infoBean;
import valvanex.com.water_industry.bean.usagetInfoBean;
import valvanex.com.water_industry.util.DateUtil;
import valvanex.com.water_industry.util.Temp_Data;
import valvanex.com.water_industry.util.storage.UserStorage;

public class Payment_detailDialog extends Dialog {


    public Payment_detailDialog(Context context) {
        super(context);
    }

    public Payment_detailDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects the record and meter data that create() needs; setBean and setServ_code must both
     * run before create(), since create() reads bean and, for some paths, beanw without null
     * checks.
     */
    public static class Builder {
        private Context context;
        /**
         * Every money amount is shown with exactly two decimals, so "12.5" is displayed as "12.50"
         * and "3" as "3.00".
         */
        private DecimalFormat df;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private String serv_code;
        private usagetInfoBean bean;
        /**
         * Stays null when no entry in Temp_Data.mWatermeter_infoBeans has a matching serv_code.
         */
        private Watermeter_infoBean beanw;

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
         * Scans the whole shared list without stopping early, so if two entries share the same
         * serv_code the later one is kept in beanw.
         */
        public Builder setServ_code(String serv_code) {
            this.serv_code = serv_code;
            for (int i = 0; i < Temp_Data.mWatermeter_infoBeans.size(); i++) {
                if (Temp_Data.mWatermeter_infoBeans.get(i).getServ_code().equals(serv_code)) {
                    beanw = Temp_Data.mWatermeter_infoBeans.get(i);
                }
            }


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
            // Context.getText returns a CharSequence, so this cast only succeeds when the resource
            // text carries no styling spans.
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
         * Fills the layout from bean; every amount is parsed with Float.parseFloat, so a null or
         * non-numeric fee, late fee, invoice or payment amount makes create() throw instead of
         * returning a dialog.
         */
        public Payment_detailDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final Payment_detailDialog dialog = new Payment_detailDialog(context,
                    R.style.Dialog);
            // Inflated with no parent, so the MATCH_PARENT width and WRAP_CONTENT height come from
            // the LayoutParams passed to addContentView.
            View layout = inflater.inflate(R.layout.activity_payment__detail, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.collection_dt))
                    .setText("本期抄表日期:" + bean.getCollection_dt());
            ((TextView) layout.findViewById(R.id.billing_usage))
                    .setText("实用水量:" + bean.getBilling_usage() + " 立方米");
            ((TextView) layout.findViewById(R.id.fee_amount))
                    .setText("本期费用:" + df.format(Float.parseFloat(bean.getFee_amount())) + " 元");
            ((TextView) layout.findViewById(R.id.late_fee))
                    .setText("违约金:" + df.format(Float.parseFloat(bean.getLate_fee())) + " 元");
            ((TextView) layout.findViewById(R.id.usage_q1))
                    .setText("一阶用水:" + bean.getUsage_q1() + " 立方米");
            ((TextView) layout.findViewById(R.id.usage_q2))
                    .setText("二阶用水:" + bean.getUsage_q2() + " 立方米");
            ((TextView) layout.findViewById(R.id.usage_q3))
                    .setText("三阶用水:" + bean.getUsage_q3() + " 立方米");
            ((TextView) layout.findViewById(R.id.invoice_q1))
                    .setText("金额:" +df.format( Float.parseFloat(bean.getInvoice_q1())) + " 元");
            ((TextView) layout.findViewById(R.id.invoice_q2))
                    .setText("金额:" + df.format(Float.parseFloat(bean.getInvoice_q2())) + " 元");
            ((TextView) layout.findViewById(R.id.invoice_q3))
                    .setText("金额:" + df.format(Float.parseFloat(bean.getInvoice_q3())) + " 元");
            ((TextView) layout.findViewById(R.id.due_date))
                    .setText("违约金开始日期:" + bean.getDue_date());
            ((TextView) layout.findViewById(R.id.payment_date))
                    .setText("缴费日期:" + bean.getPayment_date());

            ((TextView) layout.findViewById(R.id.payment_amount))
                    .setText("缴费金额:" + df.format(Float.parseFloat(bean.getPayment_amount())) + " 元");
            ((TextView) layout.findViewById(R.id.pay_late_fee))
                    .setText("违约金:" +df.format( Float.parseFloat(bean.getPay_late_fee())) + " 元");

            // Clicks are always wired here, but later steps may hide the button depending on
            // payment status and fee amount.
            Button paym_btn = (Button) layout.findViewById(R.id.paym_btn);
            paym_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // PayPageActivity receives a list under "beans" even for a single record,
                    // together with the serv_code under "serv_code".
                    ArrayList<usagetInfoBean> array = new ArrayList<>();
                    array.add(bean);
                    context.startActivity(new Intent(context, PayPageActivity.class).putExtra("beans", array).putExtra("serv_code", serv_code));
                    // Cancelling after the activity starts means the detail popup is already gone
                    // when the user comes back from the payment page.
                    dialog.cancel();

                }
            });

            // Status "2" shows the paid amount and paid late fee; any other status shows the due
            // date and outstanding late fee instead, so the two pairs are never visible together
            // from this step.
            if (bean.getPayment_status().equals("2")) {
                ((TextView) layout.findViewById(R.id.pay_late_fee)).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.payment_amount)).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.due_date)).setVisibility(View.GONE);
                ((TextView) layout.findViewById(R.id.late_fee)).setVisibility(View.GONE);

            } else {
                ((TextView) layout.findViewById(R.id.due_date)).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.late_fee)).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.pay_late_fee)).setVisibility(View.GONE);
                ((TextView) layout.findViewById(R.id.payment_amount)).setVisibility(View.GONE);


            }

            RelativeLayout pay_detail_title= (RelativeLayout) layout.findViewById(R.id.pay_detail_title);
            // A fee amount equal to the exact string "0" counts as nothing owed, so the pay button
            // is hidden and the title turns green; a value like "0.00" does not match and falls
            // into the red branch with the button shown.
            if (!bean.getPayment_status().equals("2")) {
                if (bean.getFee_amount().equals("0")) {
                    paym_btn.setVisibility(View.GONE);
                    ((TextView) layout.findViewById(R.id.due_date)).setVisibility(View.GONE);
                    pay_detail_title.setBackgroundColor(context.getResources().getColor(R.color.green));
                } else {
                    paym_btn.setVisibility(View.VISIBLE);
                    pay_detail_title.setBackgroundColor(context.getResources().getColor(R.color.red));
                    ((TextView) layout.findViewById(R.id.late_fee_notice)).setVisibility(View.VISIBLE);
                }
            } else {
                paym_btn.setVisibility(View.GONE);
                pay_detail_title.setBackgroundColor(context.getResources().getColor(R.color.green));
            }
            // Runs after the status checks and overrides them for due_date: an empty due date is
            // always hidden, and a non-empty one is shown only for an unpaid record with a fee
            // owed, so status "2" or a zero fee keeps it hidden.
            if(bean.getDue_date().equals("")) {
                ((TextView) layout.findViewById(R.id.due_date)).setVisibility(View.GONE);
            }else if (!bean.getPayment_status().equals("2") && !bean.getFee_amount().equals("0")) {

                ((TextView) layout.findViewById(R.id.due_date)).setVisibility(View.VISIBLE);
            }
            // The close icon only cancels the dialog and runs no other callback.
            ImageView chacha = (ImageView) layout.findViewById(R.id.chacha);
            chacha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });


            final Button invoice_show_btn = (Button) layout.findViewById(R.id.invoice_show_btn);
            // This check trims the status before comparing, whereas the earlier visibility checks
            // do not, so a value such as " 2" reaches the invoice logic while the layout above
            // treats it as unpaid.
            if (bean.getPayment_status().trim().equals("2")) {
                if (bean.getIs_print().equals("0")) {

                    if (bean.getPayment_method().equals("AP")) {
                        // The invoice button is offered only when the phone number stored for this
                        // device equals the one saved on the record; any other user sees no
                        // button.
                        if (UserStorage.getPhoneNum(context).equals(bean.getApp_phone())) {
                            // Stays false unless a date comparison below returns 1, so the button
                            // stays usable when no date check reaches that result.
                            boolean isoutdate = false;
                            // Subscriber type "9" measures the print window from the payment date
                            // via gethalfyearlate; every other type uses get1yearlate, and each
                            // shows its matching notice while still inside the window.
                            if (beanw.getSubscriber_type().equals("9")) {
                                try {
                                    if (DateUtil.compare_date(DateUtil.gethalfyearlate(bean.getPayment_date())) == 1) {
                                        isoutdate = true;
                                    } else {
                                        ((TextView) layout.findViewById(R.id.invoice_notice)).setVisibility(View.VISIBLE);
                                        ((TextView) layout.findViewById(R.id.invoice_notice)).setText("发票打印有效期为半年，如有需要请尽早打印");
                                    }
                                } catch (ParseException e) {
                                    // A payment date that cannot be parsed leaves isoutdate false
                                    // and shows no notice, so the invoice button stays enabled.
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    if (DateUtil.compare_date(DateUtil.get1yearlate(bean.getPayment_date())) == 1) {
                                        isoutdate = true;
                                    } else {
                                        ((TextView) layout.findViewById(R.id.invoice_notice)).setVisibility(View.VISIBLE);
                                        ((TextView) layout.findViewById(R.id.invoice_notice)).setText("发票打印有效期为一年，如有需要请尽早打印");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Made visible for both outcomes: inside the window it opens the
                            // invoice view, and outside it is shown disabled with the overdue
                            // label.
                            invoice_show_btn.setVisibility(View.VISIBLE);
                            if (!isoutdate) {
                                invoice_show_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Passes the same bean and serv_code on, because the
                                        // invoice builder looks up the meter data again from
                                        // serv_code when it creates its dialog.
                                        invoice_detailDialog.Builder builder = new invoice_detailDialog.Builder(context);
                                        builder.setBean(bean);
                                        builder.setServ_code(serv_code);
                                        // The detail dialog stays open underneath, so closing the
                                        // invoice view returns the user to it.
                                        Dialog payment_detailDialog = builder.create();
                                        payment_detailDialog.show();
                                    }
                                });
                            } else {
                                // No click listener is set on this path, and the button is also
                                // disabled, so a tap does nothing.
                                invoice_show_btn.setText("换票逾期");
                                invoice_show_btn.setEnabled(false);
                            }
                        } else {
                            invoice_show_btn.setVisibility(View.GONE);

                        }
                    } else if (bean.getPayment_method().equals("PJ")) {
                        // Payment method "PJ" never shows the button; it only shows a text notice
                        // chosen by subscriber type "1" or "2", and hides the notice for any other
                        // type.
                        invoice_show_btn.setVisibility(View.GONE);
                        if (beanw.getSubscriber_type().equals("1")) {
                            ((TextView) layout.findViewById(R.id.invoice_notice)).setVisibility(View.VISIBLE);
                            ((TextView) layout.findViewById(R.id.invoice_notice)).setText("说明：请携带您有效身份证件原件至营业厅开具发票");
                        } else if (beanw.getSubscriber_type().equals("2")) {
                            ((TextView) layout.findViewById(R.id.invoice_notice)).setVisibility(View.VISIBLE);
                            ((TextView) layout.findViewById(R.id.invoice_notice)).setText("说明：请携带贵单位的税务登记证复印件并盖公章至营业厅开具发票"
                            );
                            
                        }else {

                            ((TextView) layout.findViewById(R.id.invoice_notice)).setVisibility(View.GONE);

                        }
                    } else {
                        // Any payment method other than "AP" or "PJ" hides the button without
                        // setting a notice.
                        invoice_show_btn.setVisibility(View.GONE);

                    }

                } else {
                    // An is_print value other than "0" hides the button whatever the payment
                    // method.
                    invoice_show_btn.setVisibility(View.GONE);


                }
            } else {
                invoice_show_btn.setVisibility(View.GONE);
            }


            // Replaces the content view with the same layout added above, so the returned dialog
            // shows exactly this filled layout; the caller is responsible for calling show().
            dialog.setContentView(layout);
            return dialog;
        }

    }


}
