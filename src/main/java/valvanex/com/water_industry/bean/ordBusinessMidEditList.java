/*
 * Carries a business-application history reply as a flag, a content text and a list of
 * ordBusinessMidEdit records.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;
import java.util.ArrayList;

//业务申请记录
public class ordBusinessMidEditList implements Serializable {
    private boolean flag;
    private String content;
    /**
     * Begins empty rather than null; setDatalist replaces the list reference instead of copying
     * into it.
     */
    private ArrayList<ordBusinessMidEdit> datalist = new ArrayList<ordBusinessMidEdit>();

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

    public ArrayList<ordBusinessMidEdit> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<ordBusinessMidEdit> datalist) {
        this.datalist = datalist;
    }
}
