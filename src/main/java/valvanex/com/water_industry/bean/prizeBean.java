/*
 * Carries a reward-report history reply as a flag, a content text and a list of jbBean records,
 * each exposed by a getter and setter.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;
import java.util.ArrayList;

//有奖举报记录
public class prizeBean implements Serializable {
    private boolean flag;
    private String content;
    /**
     * Initialised empty, so getDatalist is non-null unless a setter passes null.
     */
    private ArrayList<jbBean> datalist = new ArrayList<jbBean>();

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

    public ArrayList<jbBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<jbBean> datalist) {
        this.datalist = datalist;
    }
}
