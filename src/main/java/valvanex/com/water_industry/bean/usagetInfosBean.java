/*
 * Serializable holder that pairs a list of bill entries with a prepaid balance kept as a String.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;
import java.util.ArrayList;

//账单列表（未缴或按时间段）及预存余额
public class usagetInfosBean implements Serializable {
    /**
     * The list starts empty rather than null, so reading it before any set is safe to iterate.
     * setUsagetInfo can still replace it with null.
     */
    private ArrayList<usagetInfoBean> usagetInfo = new ArrayList<usagetInfoBean>();
    private String balance;

    public ArrayList<usagetInfoBean> getUsagetInfo() {
        return usagetInfo;
    }

    public void setUsagetInfo(ArrayList<usagetInfoBean> usagetInfo) {
        this.usagetInfo = usagetInfo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
