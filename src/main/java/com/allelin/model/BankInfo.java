/*
 * A bank of the supported-bank list (txntype 2005): its name, its logo key and its card type.
 * Two entries with the same three values are the same bank, so the list can drop repeats.
 */
package com.allelin.model;

public class BankInfo {
	private String bankName;
	private String showBankId;
	private String type;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getShowBankId() {
		return showBankId;
	}

	public void setShowBankId(String showBankId) {
		this.showBankId = showBankId;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BankInfo)) {
			return false;
		}
		BankInfo other = (BankInfo) o;
		return same(bankName, other.bankName) && same(showBankId, other.showBankId)
				&& same(type, other.type);
	}

	@Override
	public int hashCode() {
		return (bankName == null ? 0 : bankName.hashCode()) * 31
				+ (showBankId == null ? 0 : showBankId.hashCode());
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
