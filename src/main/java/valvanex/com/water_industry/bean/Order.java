/*
 * Public-field order record. type defaults to 1, and txDate and txTime start as empty strings
 * rather than null.
 */
package valvanex.com.water_industry.bean;

public class Order{
    public String orderNo;
    public String orderDate;
    public String amount;
    public int type=1;//0表示生活缴费，1表示停水结算
    public String reqNo;
    public String traceNo;
    public String txDate="";
    public String txTime="";

    public String servcode;
}
