/*
 * Holds one repair or complaint record as eleven string fields with paired getters and setters.
 * The fields cover the requester, the request itself and the reply.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

//报修/投诉记录
public class repairModelBean implements Serializable {
    private String username;
    private String address;
    private String phone;
    private String type;
    private String subtype;
    private String describe;
    /**
     * All picture links are kept in one string, so any splitting into separate URLs happens in the
     * caller.
     */
    private String picurls;
    /**
     * The ask and reply times are raw strings; this bean does no date parsing.
     */
    private String asktime;
    private String replytime;
    /**
     * isreply is a string, not a boolean, so callers must compare its text; null means the field
     * was never set.
     */
    private String isreply;
    private String content;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPicurls() {
        return picurls;
    }

    public void setPicurls(String picurls) {
        this.picurls = picurls;
    }

    public String getAsktime() {
        return asktime;
    }

    public void setAsktime(String asktime) {
        this.asktime = asktime;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }

    public String getIsreply() {
        return isreply;
    }

    public void setIsreply(String isreply) {
        this.isreply = isreply;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
