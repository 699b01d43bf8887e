package com.bravero.hzbankpaysdk.config;

/**
 * 银行支付服务地址
 */
public class PayConfig {

	/** 服务根地址（页面与接口） */
	public static String baseUrl = "https://paygate.example/hzbank/";

	/** 密码键盘随机因子 */
	public static String passRandomKeyPath = "passRandomKey.do";

	/** 订单校验 */
	public static String checkOrderPath = "checkOrder.do";

	/** 支付结果页面，后接结果JSON */
	public static String payResultPath = "payResult.html?result=";
}
