/*
 * Serializable payment parameters sent in the "pay" Intent extra; IcbcActivity copies each field
 * into the JSON it passes to the page.
 */
package valvanex.com.water_industry.util.Icbc.bean;

import java.io.Serializable;

/**
 * 工行支付请求参数
 */
public class PayBean  implements Serializable {

	public String interfaceName = "ICBC_WAPB_B2C";//接口名称
	public String interfaceVersion = "1.0.0.6";//接口版本号
	public String tranData = "";//交易数据
	public String merSignMsg = "";//商户签名
	public String merCert = "";//商户证书
	public String clientType = "0";//客户端类型
	
}
