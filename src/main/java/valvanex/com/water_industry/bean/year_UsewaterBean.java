/*
 * Holds a set of totals as strings: sum_water, three sum fields and two rest fields, each with its
 * own getter and setter and each starting as null. Nothing is computed here, so sum_water is not
 * kept in step with the other fields. A caller that needs the values to agree must set each one
 * itself.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

/**
 * 年用水量bean
 */
public class year_UsewaterBean implements Serializable {
    private String sum_water;

    public String getSum_water() {
        return sum_water;
    }

    public void setSum_water(String sum_water) {
        this.sum_water = sum_water;
    }

    private String sum_q1;
    private String sum_q2;
    private String sum_q3;
    private String rest_q1;
    private String rest_q2;

    public String getSum_q1() {
        return sum_q1;
    }

    public void setSum_q1(String sum_q1) {
        this.sum_q1 = sum_q1;
    }

    public String getSum_q2() {
        return sum_q2;
    }

    public void setSum_q2(String sum_q2) {
        this.sum_q2 = sum_q2;
    }

    public String getSum_q3() {
        return sum_q3;
    }

    public void setSum_q3(String sum_q3) {
        this.sum_q3 = sum_q3;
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
}
