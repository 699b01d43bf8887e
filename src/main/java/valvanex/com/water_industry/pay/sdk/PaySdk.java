/*
 * Declares four channel code constants and three payment entry points, one of which takes an order
 * number and a price.
 */
package valvanex.com.water_industry.pay.sdk;

public interface PaySdk {
    public static final String channelCode1 = "0021";
    public static final String channelCode2 = "0003";
    public static final String channelCode3 = "0023";
    public static final String channelCode4 = "0004";

    public void alipay_sdk(String orderNum,String payPrice);

    public void smk_sdk();


    public void bravero_sdk();

}
