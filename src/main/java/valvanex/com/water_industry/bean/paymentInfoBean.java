/*
 * Holds one payment record as plain text fields, each with a getter and setter; nothing here
 * parses or checks the values.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

//缴费记录
public class paymentInfoBean implements Serializable {
    private String invoice_id;
    private String collection_dt;
    /**
     * The fee, late fee and paid amount are all strings, so any sum or comparison must parse them
     * first. Compared as raw text, "9" sorts after "10".
     */
    private String fee_amount;
    private String late_fee;
    private String payment_amount;
    /**
     * Dates are strings too, in whatever format the source supplied. Sorting them as text is
     * chronological only if that format is fixed-width and runs from year down.
     */
    private String payment_date;
    private String payment_method;
    private String app_phone;

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getCollection_dt() {
        return collection_dt;
    }

    public void setCollection_dt(String collection_dt) {
        this.collection_dt = collection_dt;
    }

    public String getFee_amount() {
        return fee_amount;
    }

    public void setFee_amount(String fee_amount) {
        this.fee_amount = fee_amount;
    }

    public String getLate_fee() {
        return late_fee;
    }

    public void setLate_fee(String late_fee) {
        this.late_fee = late_fee;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getApp_phone() {
        return app_phone;
    }

    public void setApp_phone(String app_phone) {
        this.app_phone = app_phone;
    }
}
