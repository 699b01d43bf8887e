/*
 * The quick-pay SDK's shared state for one payment: the order handed in through PayPage.Pay, the
 * request sequence, what the replies tell about the user and his cards, and the pay-method label
 * shown on the result page. One name per value.
 */
package com.allelin.hzbankpaysdk;

import com.allelin.model.UserCardInfo;

public final class PayConfig {
	/** 请求流水号 */
	public static String reqSeq;
	public static String merchantId;
	public static String merchantName;
	public static String merOrderNo;
	public static String merTxTraceNo;
	public static String merCustId;
	public static String merTxTypeId;
	public static String merSign;
	/** 调用方传入的卡号 */
	public static String cardNumber;
	/** 订单金额（元，如 12.34） */
	public static String txAmount;
	/** 订单日期 yyyyMMdd、时间 HHmmss */
	public static String txDate;
	public static String txTime;
	/** 订单描述 */
	public static String goods;
	/** 支付结果页显示的支付方式 */
	public static String payTypeName;
	/** 用户状态："0" 未完善实名信息 */
	public static String userStatus;
	/** "2"：用户姓名、证件号已登记 */
	public static String channelType;

	public static int bankCardCount;
	public static int smkCardCount;
	/** 余额足够支付订单的市民卡张数 */
	public static int sufficientCount;

	public static boolean accountPay;
	public static boolean isSigned;
	public static boolean isBindMode;
	public static boolean isDirect;
	public static boolean useVerifyCode;

	private static UserCardInfo userCardInfo = new UserCardInfo();

	public static void setUserCardInfo(UserCardInfo info) {
		userCardInfo = info;
	}

	public static UserCardInfo getInstance() {
		return userCardInfo;
	}

	public static UserCardInfo getUserInfo() {
		return userCardInfo;
	}

	public static UserCardInfo getPayInfo() {
		return userCardInfo;
	}
}
