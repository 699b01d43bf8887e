/*
 * Serializable bean for one pre-acceptance order. It holds twelve String fields, and each field
 * has a plain getter and setter. Java serialization can carry the whole object as a single value.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

//一锅端预受理单
public class t_order implements Serializable {
    /**
     * Every field starts as null until its setter is called. No setter checks, trims or converts
     * its input, so callers must validate values such as identity_no or telphone themselves.
     */
    private String order_id;
    private String order_type;
    private String order_status;
    private String new_name;
    private String old_name;
    private String serv_code;
    private String identity_no;
    private String link_name;
    private String telphone;
    private String address;
    private String order_apply;
    private String app_phone;

    /**
     * Getters return the stored reference unchanged, so an unset field comes back as null rather
     * than an empty string.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getNew_name() {
        return new_name;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public String getOld_name() {
        return old_name;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }

    public String getServ_code() {
        return serv_code;
    }

    public void setServ_code(String serv_code) {
        this.serv_code = serv_code;
    }

    public String getIdentity_no() {
        return identity_no;
    }

    public void setIdentity_no(String identity_no) {
        this.identity_no = identity_no;
    }

    public String getLink_name() {
        return link_name;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrder_apply() {
        return order_apply;
    }

    public void setOrder_apply(String order_apply) {
        this.order_apply = order_apply;
    }

    public String getApp_phone() {
        return app_phone;
    }

    public void setApp_phone(String app_phone) {
        this.app_phone = app_phone;
    }
}
