package com.bravero.hzbankpaysdk.callback;

/**
 * 页面（JS）调用商户端的回调
 */
public interface MerchantCallback {

	/** 标题栏：{"title","leftButtonContent","rightButtonContent","color"} */
	void initTitleBar(String json);

	/** 加密：{"data","callback","url"}，结果以 callback(密文, url) 返回页面 */
	void getEncryption(String json);

	/** 订单信息：以 callback(订单JSON) 返回页面 */
	void getOrderInfo(String callback);

	/** 支付完成，结果返回商户 */
	void backToMerch(String json);

	/** 退出支付 */
	void exit();
}
