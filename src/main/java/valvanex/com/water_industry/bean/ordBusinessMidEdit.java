/*
 * Carries one application record as a flat set of string fields, each with a plain getter and
 * setter, and no checks, defaults or links between fields. Every field starts as null and stays
 * null until its setter runs; setters take null and empty strings alike. Implementing Serializable
 * lets the record be written and read back whole. No serialVersionUID is declared, so adding,
 * removing or retyping a field changes the computed version, and serialized copies made before the
 * change will not load.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

/**
 * 申请办理
 */
public class ordBusinessMidEdit implements Serializable {
       /**
        * Field names keep their underscore form. Renaming one means renaming its accessor pair
        * too, so any code that matches fields or accessors by name must change along with it.
        */
       private String serv_code;
    private String ord_type;
    private String sts;
    private String serv_code_old;
    private String img_iden1;
    private String img_iden2;
    private String img_house;
    private String change_acct;
    private String is_message;
    private String link_phone;
    private String link_mobile;
    private String iden_type;
    private String iden_no;
    private String cust_name;
    private String link_name;

    private String subscribe_type;
    private String cust_type;
    private String link_address;
    private String remark;
    private String acct_name;

    /**
     * Reads create_dateStr, which is declared further down; Java lets a method use a field
     * declared after it, so the order of declarations here can change freely.
     */
    public String getCreate_dateStr() {
        return create_dateStr;
    }

    public void setCreate_dateStr(String create_dateStr) {
        this.create_dateStr = create_dateStr;
    }

    /**
     * Stored only as text, so no date format is parsed or checked here; whatever the caller sets
     * is returned unchanged.
     */
    private String create_dateStr;
    private String auditing_opinion;
    private String auditing_per;
    private String id;

    /**
     * auditing_dtStr and auditing_dt are two independent fields, so setting one never updates the
     * other, and a caller that needs both must set both.
     */
    public String getAuditing_dtStr() {
        return auditing_dtStr;
    }

    public void setAuditing_dtStr(String auditing_dtStr) {
        this.auditing_dtStr = auditing_dtStr;
    }

    private String auditing_dtStr;
    /**
     * Also a String, like auditing_dtStr, so nothing in the types tells the two apart; what a
     * caller sees depends only on which getter it calls.
     */
    private String auditing_dt;

    public String getAuditing_dt() {
        return auditing_dt;
    }

    public void setAuditing_dt(String auditing_dt) {
        this.auditing_dt = auditing_dt;
    }

    public String getAuditing_opinion() {
        return auditing_opinion;
    }

    public void setAuditing_opinion(String auditing_opinion) {
        this.auditing_opinion = auditing_opinion;
    }

    public String getAuditing_per() {
        return auditing_per;
    }

    public void setAuditing_per(String auditing_per) {
        this.auditing_per = auditing_per;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServ_code() {
        return serv_code;
    }

    public void setServ_code(String serv_code) {
        this.serv_code = serv_code;
    }

    public String getOrd_type() {
        return ord_type;
    }

    public void setOrd_type(String ord_type) {
        this.ord_type = ord_type;
    }

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getServ_code_old() {
        return serv_code_old;
    }

    public void setServ_code_old(String serv_code_old) {
        this.serv_code_old = serv_code_old;
    }

    /**
     * The two image fields and img_house are plain strings, and no length or content limit is
     * enforced on them here.
     */
    public String getImg_iden1() {
        return img_iden1;
    }

    public void setImg_iden1(String img_iden1) {
        this.img_iden1 = img_iden1;
    }

    public String getImg_iden2() {
        return img_iden2;
    }

    public void setImg_iden2(String img_iden2) {
        this.img_iden2 = img_iden2;
    }

    public String getImg_house() {
        return img_house;
    }

    public void setImg_house(String img_house) {
        this.img_house = img_house;
    }

    public String getChange_acct() {
        return change_acct;
    }

    public void setChange_acct(String change_acct) {
        this.change_acct = change_acct;
    }

    public String getIs_message() {
        return is_message;
    }

    public void setIs_message(String is_message) {
        this.is_message = is_message;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getLink_mobile() {
        return link_mobile;
    }

    public void setLink_mobile(String link_mobile) {
        this.link_mobile = link_mobile;
    }

    public String getIden_type() {
        return iden_type;
    }

    public void setIden_type(String iden_type) {
        this.iden_type = iden_type;
    }

    public String getIden_no() {
        return iden_no;
    }

    public void setIden_no(String iden_no) {
        this.iden_no = iden_no;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getLink_name() {
        return link_name;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public String getSubscribe_type() {
        return subscribe_type;
    }

    public void setSubscribe_type(String subscribe_type) {
        this.subscribe_type = subscribe_type;
    }

    public String getCust_type() {
        return cust_type;
    }

    public void setCust_type(String cust_type) {
        this.cust_type = cust_type;
    }

    public String getLink_address() {
        return link_address;
    }

    public void setLink_address(String link_address) {
        this.link_address = link_address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Last accessor pair. A new field needs a private declaration and a getter and setter of this
     * same shape before it can be read and written like the others.
     */
    public String getAcct_name() {
        return acct_name;
    }

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }
}
