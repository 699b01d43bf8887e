/*
 * Serializable getter/setter record of one service account and its meter. It holds the service
 * code, name and address, meter caliber, bound phone, ticket and steel numbers, trade type and
 * service class names, activation date and reading. Searchtemp_servinfosBean carries a list of
 * these. Every field is a String and stays null until set, so any date or reading must be parsed
 * by the code that reads it.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

public class Searchtemp_Watermeter_infoBean implements Serializable {
	private String serv_code;

	private String serv_name;
	private String serv_address;
	private String caliber;
	/**
	 * Watermeter_infoBean has no field of this name; it carries link_mobile and link_telephone
	 * instead.
	 */
	private String bind_phone;
	private String ticket_no;
	private String steel_no;
	private String trade_type_name;
	private String service_class_name;

	private String date_activated;
	private String degree;

	public String getBind_phone() {
		return bind_phone;
	}

	public void setBind_phone(String bind_phone) {
		this.bind_phone = bind_phone;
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
