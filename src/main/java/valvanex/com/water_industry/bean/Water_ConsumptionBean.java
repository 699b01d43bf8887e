/*
 * Serializable record of water usage. It holds a list of per-period billing entries
 * (usagetInfobean), three step lists step1 to step3 of stepbean (each a usage amount with its
 * collection date), and two String values, rest_q1 and rest_q2. All four lists start empty, so the
 * getters return non-null lists unless a setter has stored null. The nested classes are inner, not
 * static, so each instance is tied to an enclosing Water_ConsumptionBean. Java serialization of
 * such an instance therefore also writes that outer object, which is itself Serializable.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Water_ConsumptionBean implements Serializable {

    /**
     * Setters store the list object they are given and getters return that same object, so edits
     * made by a caller change this bean.
     */
    private ArrayList<usagetInfobean> usagetInfo = new ArrayList<Water_ConsumptionBean.usagetInfobean>();
    private ArrayList<stepbean> step1 = new ArrayList<Water_ConsumptionBean.stepbean>();
    private ArrayList<stepbean> step2 = new ArrayList<Water_ConsumptionBean.stepbean>();
    private ArrayList<stepbean> step3 = new ArrayList<Water_ConsumptionBean.stepbean>();


    public ArrayList<usagetInfobean> getUsagetInfo() {
        return usagetInfo;
    }

    public void setUsagetInfo(ArrayList<usagetInfobean> usagetInfo) {
        this.usagetInfo = usagetInfo;
    }

    public String getRest_q1() {
        return rest_q1;
    }

    public void setRest_q1(String rest_q1) {
        this.rest_q1 = rest_q1;
    }

    public String getRest_q2() {
        return rest_q2;
    }

    public void setRest_q2(String rest_q2) {
        this.rest_q2 = rest_q2;
    }

    /**
     * These are public and also reachable through their accessors. They are Strings here, unlike
     * the int rest_q1 and rest_q2 in Watermeter_infoBean, so any day count must be parsed by the
     * reader.
     */
    public String rest_q1, rest_q2;

    public ArrayList<stepbean> getStep1() {
        return step1;
    }

    public void setStep1(ArrayList<stepbean> step1) {
        this.step1 = step1;
    }

    public ArrayList<stepbean> getStep2() {
        return step2;
    }

    public void setStep2(ArrayList<stepbean> step2) {
        this.step2 = step2;
    }

    public ArrayList<stepbean> getStep3() {
        return step3;
    }

    public void setStep3(ArrayList<stepbean> step3) {
        this.step3 = step3;
    }


    /**
     * One billing entry. Collection and billing usage, fee amount and unit price are floats that
     * default to 0. The collection date, late fee, previous and current readings, due date and
     * payment status are Strings that stay null until set.
     */
    public class usagetInfobean implements Serializable {
        private String collection_dt;
        private float collection_usage;
        private float billing_usage;
        private float fee_amount;
        private String late_fee;
        private String last_degree;
        private String degree;
        private float fee_price;

        private String due_date;  //该月缴费截止日期
        private String payment_status;


        public String getCollection_dt() {
            return collection_dt;
        }

        public void setCollection_dt(String collection_dt) {
            this.collection_dt = collection_dt;
        }

        public float getCollection_usage() {
            return collection_usage;
        }

        public void setCollection_usage(float collection_usage) {
            this.collection_usage = collection_usage;
        }

        public float getBilling_usage() {
            return billing_usage;
        }

        public void setBilling_usage(float billing_usage) {
            this.billing_usage = billing_usage;
        }

        public float getFee_amount() {
            return fee_amount;
        }

        public void setFee_amount(float fee_amount) {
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

        public float getFee_price() {
            return fee_price;
        }

        public void setFee_price(float fee_price) {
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

        public void setPayment_status(String payment_status) {
            this.payment_status = payment_status;
        }
    }




    /**
     * One step-usage point: a float usage and the collection date it belongs to. step1, step2 and
     * step3 all use this same type.
     */
    public class stepbean implements Serializable {
        private float step_usage;
        private String collection_dt;

        public float getStep_usage() {
            return step_usage;
        }

        public void setStep_usage(float step_usage) {
            this.step_usage = step_usage;
        }

        public String getCollection_dt() {
            return collection_dt;
        }

        public void setCollection_dt(String collection_dt) {
            this.collection_dt = collection_dt;
        }

    }


}
