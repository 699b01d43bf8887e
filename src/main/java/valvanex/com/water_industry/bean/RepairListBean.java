/*
 * Wraps a repair or complaint history reply as a flag, a content text, a count and a list of
 * records, each with a getter and setter.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;
import java.util.ArrayList;

//报修/投诉历史
public class RepairListBean implements Serializable {
    private boolean flag;
    private String content;
    private int sum;
    /**
     * Starts as an empty list, so getHistoryList is non-null unless a setter passes null. The
     * getter returns the live list, so a caller that adds to it changes this bean.
     */
    private ArrayList<repairModelBean> historyList = new ArrayList<repairModelBean>();

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public ArrayList<repairModelBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(ArrayList<repairModelBean> historyList) {
        this.historyList = historyList;
    }
}
