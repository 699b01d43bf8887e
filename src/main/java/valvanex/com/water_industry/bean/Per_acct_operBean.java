/*
 * Serializable record of one prepaid account operation, with upper-case field names. It holds the
 * source and target account ids, the action, the amount with its status and source, the date, the
 * staff member, a state and a reason. All eleven fields are Strings with plain getters and setters
 * and no checks, so any validation and number parsing happen wherever the object is filled or
 * read.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;

public class Per_acct_operBean implements Serializable{
	private String ID;//主键id
	private String PRE_ACCT_ID;//用户编号
	private String ACTION;//动作
	private String TO_PRE_ACCT_ID;//到帐户id
	private String AMOUNT;//金额
	private String AMOUNT_STATUS;//金额类型
	private String AMOUNT_SOURCE;//金额来源
	private String ACTION_DATE;//操作日期
	private String ACTION_STAFF;//操作员工
	private String STS;//状态
	private String REASON;//原因
	
	public String getID() {
		return ID;
	}
	/**
	 * Each setter parameter is the field name with a lower-cased first letter, so the assignment
	 * needs no this. prefix.
	 */
	public void setID(String iD) {
		ID = iD;
	}
	public String getPRE_ACCT_ID() {
		return PRE_ACCT_ID;
	}
	public void setPRE_ACCT_ID(String pRE_ACCT_ID) {
		PRE_ACCT_ID = pRE_ACCT_ID;
	}
	public String getACTION() {
		return ACTION;
	}
	public void setACTION(String aCTION) {
		ACTION = aCTION;
	}
	public String getTO_PRE_ACCT_ID() {
		return TO_PRE_ACCT_ID;
	}
	public void setTO_PRE_ACCT_ID(String tO_PRE_ACCT_ID) {
		TO_PRE_ACCT_ID = tO_PRE_ACCT_ID;
	}
	public String getAMOUNT() {
		return AMOUNT;
	}
	public void setAMOUNT(String aMOUNT) {
		AMOUNT = aMOUNT;
	}
	public String getAMOUNT_STATUS() {
		return AMOUNT_STATUS;
	}
	public void setAMOUNT_STATUS(String aMOUNT_STATUS) {
		AMOUNT_STATUS = aMOUNT_STATUS;
	}
	public String getAMOUNT_SOURCE() {
		return AMOUNT_SOURCE;
	}
	public void setAMOUNT_SOURCE(String aMOUNT_SOURCE) {
		AMOUNT_SOURCE = aMOUNT_SOURCE;
	}
	public String getACTION_DATE() {
		return ACTION_DATE;
	}
	public void setACTION_DATE(String aCTION_DATE) {
		ACTION_DATE = aCTION_DATE;
	}
	public String getACTION_STAFF() {
		return ACTION_STAFF;
	}
	public void setACTION_STAFF(String aCTION_STAFF) {
		ACTION_STAFF = aCTION_STAFF;
	}
	public String getSTS() {
		return STS;
	}
	public void setSTS(String sTS) {
		STS = sTS;
	}
	public String getREASON() {
		return REASON;
	}
	public void setREASON(String rEASON) {
		REASON = rEASON;
	}
	
	
}
