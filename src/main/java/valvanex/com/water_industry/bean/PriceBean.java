/*
 * Serializable getter/setter record holding a name, an identity number, a contact phone, a report
 * time, content, a verification number, a prize flag and an image path. All values are kept as
 * Strings, with no parsing or checks, and each stays null until it is set.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

public class PriceBean implements Serializable {

    private String name;
    private String iden_no;

    private String link_phone;


    private String report_time;
    private String content;
    private String verify_no;
    private String is_prized;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIden_no() {
        return iden_no;
    }

    public void setIden_no(String iden_no) {
        this.iden_no = iden_no;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getReport_time() {
        return report_time;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVerify_no() {
        return verify_no;
    }

    public void setVerify_no(String verify_no) {
        this.verify_no = verify_no;
    }

    public String getIs_prized() {
        return is_prized;
    }

    public void setIs_prized(String is_prized) {
        this.is_prized = is_prized;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    /**
     * This field is declared after its accessors. Field order makes no difference in Java, so it
     * behaves like the fields declared above.
     */
    private String img_path;

}
