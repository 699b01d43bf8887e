/*
 * Wraps a list of paymentInfoBean entries; the list starts null, and the setter keeps the caller's
 * list, not a copy.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class paymentInfosBean implements Serializable {
    private ArrayList<paymentInfoBean> paymentInfo;

    public ArrayList<paymentInfoBean> getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(ArrayList<paymentInfoBean> paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

}
