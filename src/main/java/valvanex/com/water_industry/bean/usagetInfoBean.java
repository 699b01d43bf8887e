/*
 * Holds one record as a set of text fields plus one int field, with a plain getter and setter for
 * each and no logic between them. Every value, amounts and dates included, is kept as a string, so
 * this class does no parsing, rounding or arithmetic. A caller that sums or compares values must
 * parse them itself and handle null, empty or malformed text. The class is Serializable with no
 * declared serialVersionUID, so changing its fields changes the computed version.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

public class usagetInfoBean implements Serializable {
    /**
     * Every String field starts as null and none has a default, so a getter returns null for any
     * value that was never set.
     */
    private String collection_dt;
    private String collection_usage;
    private String billing_usage;
    /**
     * fee_amount, late_fee and the payment fields below are independent strings. No field is
     * derived from another, so changing one leaves every related figure as it was.
     */
    private String fee_amount;
    private String late_fee;
    private String last_degree;
    private String degree;
    private String fee_price;
    private String due_date;
    private String payment_status;

    private String special_date;
    private String usage_source;

    /**
     * The q1, q2 and q3 fields come in matching sets for invoice and usage, but nothing here ties
     * them together: each one is set and read on its own, and no total is kept.
     */
    private String invoice_q1;
    private String invoice_q2;
    private String invoice_q3;

    private String usage_q1;
    private String usage_q2;
    private String usage_q3;

    /**
     * pay_late_fee is a separate field from late_fee, and setting either one leaves the other
     * unchanged.
     */
    private String pay_late_fee;
    private String payment_amount;
    private String payment_date;
    /**
     * The only primitive field. It starts at 0 rather than null, so an unset record reads as 0 and
     * cannot be told apart from a record set to 0 on purpose.
     */
    private int is_step;
    private String invoice_id;

    private String is_print;
    private String app_phone;
    private String payment_method;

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

    public String getIs_print() {
        return is_print;
    }

    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    /**
     * Returns the raw int, so a caller branching on it compares numbers, while every other getter
     * here returns a string that may be null.
     */
    public int getIs_step() {
        return is_step;
    }

    public void setIs_step(int is_step) {
        this.is_step = is_step;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getPay_late_fee() {
        return pay_late_fee;
    }

    public void setPay_late_fee(String pay_late_fee) {
        this.pay_late_fee = pay_late_fee;
    }

    public String getUsage_q1() {
        return usage_q1;
    }

    public void setUsage_q1(String usage_q1) {
        this.usage_q1 = usage_q1;
    }

    public String getUsage_q2() {
        return usage_q2;
    }

    public void setUsage_q2(String usage_q2) {
        this.usage_q2 = usage_q2;
    }

    public String getUsage_q3() {
        return usage_q3;
    }

    public void setUsage_q3(String usage_q3) {
        this.usage_q3 = usage_q3;
    }

    public String getInvoice_q1() {
        return invoice_q1;
    }

    public void setInvoice_q1(String invoice_q1) {
        this.invoice_q1 = invoice_q1;
    }

    public String getInvoice_q2() {
        return invoice_q2;
    }

    public void setInvoice_q2(String invoice_q2) {
        this.invoice_q2 = invoice_q2;
    }

    public String getInvoice_q3() {
        return invoice_q3;
    }

    public void setInvoice_q3(String invoice_q3) {
        this.invoice_q3 = invoice_q3;
    }

    public String getUsage_source() {
        return usage_source;
    }

    public void setUsage_source(String usage_source) {
        this.usage_source = usage_source;
    }

    public String getSpecial_date() {
        return special_date;
    }

    public void setSpecial_date(String special_date) {
        this.special_date = special_date;
    }

    public String getCollection_dt() {
        return collection_dt;
    }

    public void setCollection_dt(String collection_dt) {
        this.collection_dt = collection_dt;
    }

    public String getCollection_usage() {
        return collection_usage;
    }

    public void setCollection_usage(String collection_usage) {
        this.collection_usage = collection_usage;
    }

    public String getBilling_usage() {
        return billing_usage;
    }

    public void setBilling_usage(String billing_usage) {
        this.billing_usage = billing_usage;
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

    public String getLast_degree() {
        return last_degree;
    }

    public void setLast_degree(String last_degree) {
        this.last_degree = last_degree;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getFee_price() {
        return fee_price;
    }

    public void setFee_price(String fee_price) {
        this.fee_price = fee_price;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getPayment_status() {
        return payment_status;
    }

    /**
     * Stores the text as given. No set of allowed values is checked, so any string, including
     * null, is kept.
     */
    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }
}
