/*
 * Serializable getter/setter record with two groups of String fields. The first group describes a
 * submitted item: name, identity number, phone, report time in two forms, content, verification
 * number, prize flags, image path and status. The second group holds prize-campaign details. It
 * repeats PriceBean's fields and adds report_timeStr, prize_status and sts, along with the four
 * campaign fields.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

public class jbBean implements Serializable{

	private String name;
    private String iden_no;

    private String link_phone;


    private String report_time;
    /**
     * A second form of the report time, kept alongside report_time. Nothing in this class converts
     * one form into the other.
     */
    private String report_timeStr;
    private String content;
    private String verify_no;
    private String is_prized;
    private String img_path;
    /**
     * prize_status sits next to is_prized. Both are plain Strings, and the class keeps no rule
     * tying them together.
     */
    private String prize_status;
    private String sts;
    
    
    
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
	
	public String getPrize_status() {
		return prize_status;
	}
	public void setPrize_status(String prize_status) {
		this.prize_status = prize_status;
	}
	public String getSts() {
		return sts;
	}
	public void setSts(String sts) {
		this.sts = sts;
	}
	public String getReport_timeStr() {
		return report_timeStr;
	}
	public void setReport_timeStr(String report_timeStr) {
		this.report_timeStr = report_timeStr;
	}
	
	
	
	/**
	 * These four fields start as empty strings, unlike the fields above, which stay null until
	 * set. Reading them before a setter runs therefore returns "" rather than null.
	 */
	private String end_timeStr="";//有奖申报截止
	private String has_prize="";//是否有奖励活动
	private String goods="";//奖品简介
	private String prize_area="";//抽奖范围
	
	public String getEnd_timeStr() {
		return end_timeStr;
	}
	public void setEnd_timeStr(String end_timeStr) {
		this.end_timeStr = end_timeStr;
	}
	public String getHas_prize() {
		return has_prize;
	}
	public void setHas_prize(String has_prize) {
		this.has_prize = has_prize;
	}
	public String getGoods() {
		return goods;
	}
	public void setGoods(String goods) {
		this.goods = goods;
	}
	public String getPrize_area() {
		return prize_area;
	}
	public void setPrize_area(String prize_area) {
		this.prize_area = prize_area;
	}
    
    
	
    
}
