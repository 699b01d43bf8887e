/*
 * Plain holder for one order's fields, with defaults. createTransData writes each field as the
 * text of a same-named XML element. interfaceName and interfaceVersion default to the same values
 * as in PayBean.
 */
package valvanex.com.water_industry.util.Icbc.bean;

/**
 * 工行支付交易数据
 */
public class TransDataBean {

	public String interfaceName = "ICBC_WAPB_B2C";
	public String interfaceVersion = "1.0.0.6";
	/**
	 * In the sample flow, orderDate takes getTime output, and orderid takes that value plus a
	 * five-digit suffix.
	 */
	public String orderDate = "";//定单日期和时间
	public String orderid = "";//定单号，商户自行定义
	public String amount = "";//定单总金额
	public String installmentTimes = "1";//分期付款期数
	public String curType = "001";//交易币别
	public String  merID = "YOUR_MER_ID";//商户号
	public String merAcct = "YOUR_MER_ACCT";//商户账号
	
	public String    verifyJoinFlag= "0";//校验接入区分标志
	public String    Language= "zh_CN";//网页显示语言
	

	public String    goodsID= "";
	public String    goodsName= "";
	public String    goodsNum= "";
	public String    carriageAmt= "";
	public String    merHint= "";
	public String    remark1= "";
	public String    remark2= "";
	public String    merURL= "www.baidu.com";
	public String    merVAR= "";
	public String    notifyType= "HS";//通知类型
	public String    resultType= "0";//通知方式
	public String    backup1= "";
	public String    backup2= "";
	public String    backup3= "";
	public String    backup4= "";
	
	
}
