/*
 * The pay account's user as the SDK keeps it after a card query or a log-in: person id, name,
 * mobile, ID number, account balance and the cards to pay with. Several accessor names reach one
 * field each.
 */
package com.allelin.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Several accessors share one field: setName, setPsnName and setUserName all overwrite the same
 * name, and getName and getPsnName both return it. The same holds for mobile, ID number, list type
 * and the card list.
 */
public class UserCardInfo {
	/**
	 * Starts as an empty string, so getPsnId returns "" rather than null until a setter stores
	 * something else.
	 */
	private String psnId = "";
	private String name;
	private String mobile;
	private String idNumber;
	/**
	 * getBalance returns this text, which reads "0" until setTotalAmount is called.
	 */
	private String totalAmount = "0";
	private String certificationFlag;
	private String listType;
	/**
	 * Starts empty, so getBankCards can be iterated before any card list is set.
	 */
	private List<BankCardInfo> cardList = new ArrayList<BankCardInfo>();

	public String getPsnId() {
		return psnId;
	}

	public void setPsnId(String psnId) {
		this.psnId = psnId;
	}

	public String getName() {
		return name;
	}

	public String getPsnName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPsnName(String name) {
		this.name = name;
	}

	public void setUserName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPhone() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getIdNo() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getBalance() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setCertificationFlag(String certificationFlag) {
		this.certificationFlag = certificationFlag;
	}

	public void setListType(String listType) {
		this.listType = listType;
	}

	public void setPayType(String listType) {
		this.listType = listType;
	}

	public List<BankCardInfo> getBankCards() {
		return cardList;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes to the caller's list show through
	 * getBankCards; a null argument makes getBankCards return null.
	 */
	public void setCardList(List<BankCardInfo> cardList) {
		this.cardList = cardList;
	}

	public void setBankCards(List<BankCardInfo> cardList) {
		this.cardList = cardList;
	}

	public void setBankCardList(List<BankCardInfo> cardList) {
		this.cardList = cardList;
	}
}
