/*
 * Serializable getter/setter record of one water service account and its meter. It holds the
 * account and service codes, holder name and address, caliber, card and body numbers, usage and
 * statistics categories, contact phones, identity document, fixed charge, activation date and
 * reading. It also holds running totals, balance, current-month figures, late fee, subscriber type
 * and a step flag. Nearly every value is a String, so numbers such as balance or sum_water must be
 * parsed by the reader. Only rest_q1 and rest_q2 are ints, and they read as 0 if never set. No
 * method checks or derives anything.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

public class Watermeter_infoBean implements Serializable {
	/**
	 * acct_no and serv_code are separate identifiers, and nothing in this class links or checks
	 * them against each other.
	 */
	private String acct_no;// 帐户
	private String serv_code;// 户号
	private String serv_name;// 户名
	private String serv_address;// 地址
	private String caliber;// 口径
	private String ticket_no;// 卡号
	private String steel_no;// 表身号
	private String trade_type_name;// 水用途
	private String service_class_name;// 统计类别
	private String link_mobile;// 联系电话
	private String fixed_charge_amount;// 固定费用
	private String date_activated;// 激活日期
	private String degree;// 表码

	/**
	 * A second contact number, kept separate from link_mobile. The class does not merge the two or
	 * prefer one over the other.
	 */
	private String link_telephone;

	/**
	 * iden_type and iden_no together describe one identity document, but the class does not check
	 * that they match.
	 */
	private String iden_type; //证件类别
	private String iden_no;//证件号码

	private String sum_water;//累计用水量 
	private String sum_q1;//累计周期
	private String sum_q2; //
	private	String sum_q3;//剩余周期
	private	String balance;//预存余额
	
	/**
	 * These are ints rather than Strings, so an unset value reads as 0 days and cannot be told
	 * apart from a real zero.
	 */
	private int rest_q1; //累计周期剩余天数
	private int rest_q2; //阶梯周期剩余天数

	private String unpay_amount;//当月余额
	
	private String this_usage;//当月用量 

	/**
	 * The flag is stored as text, so callers must compare it against the strings "1" and "0". It
	 * stays null when never set.
	 */
	private	String  is_step;//阶梯标识 1为阶梯 0为非阶梯

	private	 String  late_fee;//滞纳金

	 private String subscriber_type;//用户类别

	 
	public String getAcct_no() {
		return acct_no;
	}

	public void setAcct_no(String acct_no) {
		this.acct_no = acct_no;
	}

	public String getSubscriber_type() {
		return subscriber_type;
	}

	public void setSubscriber_type(String subscriber_type) {
		this.subscriber_type = subscriber_type;
	}

	
	 
	public String getLate_fee() {
		return late_fee;
	}

	public void setLate_fee(String late_fee) {
		this.late_fee = late_fee;
	}

	public String getIs_step() {
		return is_step;
	}

	public void setIs_step(String is_step) {
		this.is_step = is_step;
	}

	public String getThis_usage() {
		return this_usage;
	}

	public void setThis_usage(String this_usage) {
		this.this_usage = this_usage;
	}

	public String getUnpay_amount() {
		return unpay_amount;
	}

	public void setUnpay_amount(String unpay_amount) {
		this.unpay_amount = unpay_amount;
	}

	/**
	 * Returns the primitive int, so the result is never null.
	 */
	public int  getRest_q1() {
		return rest_q1;
	}

	/**
	 * Takes a primitive int, so a caller passing a null Integer fails during unboxing, before this
	 * setter runs.
	 */
	public void setRest_q1(int rest_q1) {
		this.rest_q1 = rest_q1;
	}

	public int getRest_q2() {
		return rest_q2;
	}

	public void setRest_q2(int rest_q2) {
		this.rest_q2 = rest_q2;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getLink_telephone() {
		return link_telephone;
	}

	public void setLink_telephone(String link_telephone) {
		this.link_telephone = link_telephone;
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

	public String getSum_water() {
		return sum_water;
	}

	public void setSum_water(String sum_water) {
		this.sum_water = sum_water;
	}

	public String getSum_q1() {
		return sum_q1;
	}

	public void setSum_q1(String sum_q1) {
		this.sum_q1 = sum_q1;
	}

	public String getSum_q2() {
		return sum_q2;
	}

	public void setSum_q2(String sum_q2) {
		this.sum_q2 = sum_q2;
	}

	public String getSum_q3() {
		return sum_q3;
	}

	public void setSum_q3(String sum_q3) {
		this.sum_q3 = sum_q3;
	}

	public String getServ_code() {
		return serv_code;
	}

	public void setServ_code(String serv_code) {
		this.serv_code = serv_code;
	}

	public String getServ_name() {
		return serv_name;
	}

	public void setServ_name(String serv_name) {
		this.serv_name = serv_name;
	}

	public String getServ_address() {
		return serv_address;
	}

	public void setServ_address(String serv_address) {
		this.serv_address = serv_address;
	}

	public String getCaliber() {
		return caliber;
	}

	public void setCaliber(String caliber) {
		this.caliber = caliber;
	}

	public String getTicket_no() {
		return ticket_no;
	}

	public void setTicket_no(String ticket_no) {
		this.ticket_no = ticket_no;
	}

	public String getSteel_no() {
		return steel_no;
	}

	public void setSteel_no(String steel_no) {
		this.steel_no = steel_no;
	}

	public String getTrade_type_name() {
		return trade_type_name;
	}

	public void setTrade_type_name(String trade_type_name) {
		this.trade_type_name = trade_type_name;
	}

	public String getService_class_name() {
		return service_class_name;
	}

	public void setService_class_name(String service_class_name) {
		this.service_class_name = service_class_name;
	}

	public String getLink_mobile() {
		return link_mobile;
	}

	public void setLink_mobile(String link_mobile) {
		this.link_mobile = link_mobile;
	}

	public String getFixed_charge_amount() {
		return fixed_charge_amount;
	}

	public void setFixed_charge_amount(String fixed_charge_amount) {
		this.fixed_charge_amount = fixed_charge_amount;
	}

	public String getDate_activated() {
		return date_activated;
	}

	public void setDate_activated(String date_activated) {
		this.date_activated = date_activated;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

}
