/*
 * Serializable getter/setter record of one account operation, stored as text: the action, when it
 * happened, the amount, the resulting balance, the balance before the change, who performed it and
 * where the amount came from. Every value is a String, so callers must parse any numbers
 * themselves. Each field stays null until its setter is called, and no setter checks its input.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

public class PerAccountBean implements Serializable {
	private String action;// 操作
	private String action_dateStr;// 操作时间
	private String amount;// 充值
	private String balance;// 余额
	private String before_mody_balance;// 修改前的预存余额
	private String action_staff;//操作人
	private String amount_source;//银行卡类型

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAction_dateStr() {
		return action_dateStr;
	}

	public void setAction_dateStr(String action_dateStr) {
		this.action_dateStr = action_dateStr;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBefore_mody_balance() {
		return before_mody_balance;
	}

	public void setBefore_mody_balance(String before_mody_balance) {

		this.before_mody_balance = before_mody_balance;
	}

	public String getAction_staff() {
		return action_staff;
	}

	public void setAction_staff(String action_staff) {
		this.action_staff = action_staff;
	}

	public String getAmount_source() {
		return amount_source;
	}

	public void setAmount_source(String amount_source) {
		this.amount_source = amount_source;
	}
}
