package com.bravero.hzbankpaysdk.config;

/**
 * 页面共享的支付状态：服务端下发的密码加密因子（pwdkey / pwdvalue）
 */
public class SharedState {

	/** pwdkey */
	public static String payStatus;

	/** pwdvalue */
	public static String payData;
}
