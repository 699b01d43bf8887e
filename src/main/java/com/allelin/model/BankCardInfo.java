/*
 * One payment option of the quick-pay SDK: a bound bank card, a citizen (SMK) card, or one of the
 * rows the order screen adds itself (account balance, add a new card). The parsers of the card
 * lists write it under several setter names; each group of names below reaches one field.
 */
package com.allelin.model;

public class BankCardInfo {
	private String cardNo = "";
	private String detail;
	private String bankName;
	private String cardType;
	private String balance;
	private String bankId;
	private String mobile;
	private String bankNo;
	private String showBankId;
	private boolean usable = true;
	private boolean selected;

	public String getCardNumber() {
		return cardNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setShortCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setCardNoTail(String detail) {
		this.detail = detail;
	}

	public void setCardNoBottom(String detail) {
		this.detail = detail;
	}

	public String getBankName() {
		return bankName;
	}

	public String getName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setStatus(String cardType) {
		this.cardType = cardType;
	}

	public String getAmount() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getBankCode() {
		return showBankId;
	}

	public String getLogoKey() {
		return showBankId;
	}

	public void setShowBankId(String showBankId) {
		this.showBankId = showBankId;
	}

	public boolean isAvailable() {
		return usable;
	}

	public void setUsable(boolean usable) {
		this.usable = usable;
	}

	public void setSufficient(boolean usable) {
		this.usable = usable;
	}

	public void setSelectable(boolean usable) {
		this.usable = usable;
	}

	public void setBalanceEnough(boolean usable) {
		this.usable = usable;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
