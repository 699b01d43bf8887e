/*
 * Writes bank order data as a GBK-encoded XML file in the app's private storage and reads it back.
 * createTransData turns a TransDataBean into a B2CReq document under the fixed name
 * icbc_trans_data.xml, replacing any earlier file. readTransData returns that file's contents as a
 * GBK-decoded string, so the two methods share the file name and the charset. getTime and
 * getOrderId supply the order date and order number placed in the bean.
 */
package valvanex.com.water_industry.util.Icbc.bean;

import android.content.Context;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.xmlpull.v1.XmlSerializer;

public class IcbcUtil {

	
	public static void invokeICBC()
	{
	}
	
	
	    /**
	     * Formats the current time to the millisecond as 17 digits: four for the year, two each
	     * for month, day, hour, minute and second, then three for milliseconds.
	     */
	    public static String getTime(){
	        Date date = new Date() ;  
	        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	        String formatDate = format.format(date);
	        return  formatDate;
	    }
	    /**
	     * nextInt(89999) yields 0 to 89998, so adding 10000 gives 10000 to 99998 and the suffix
	     * always has five digits. A 17-digit getTime value therefore produces a 22-character order
	     * id.
	     */
	    public static String   getOrderId(String  orderData){
	    	Random ran = new Random();
	        int randomNum = ran.nextInt(89999)+10000;
	    	return orderData + randomNum;
	    }		
		/**
		 * Returns an empty string instead of throwing when the file is missing or a read fails,
		 * because the catch clears bos. The stream is closed in finally on every path.
		 */
		public static String readTransData(Context c)
		{
			FileInputStream in = null;
			ByteArrayOutputStream bos = null;
			try {
				//默认目录是/data/data/<package name>/files
				in = c.openFileInput("icbc_trans_data.xml");

		          bos = new ByteArrayOutputStream();
		         byte[] buffer = new byte[1024];
		           int len=0;
		          // Copies up to 1024 bytes per read until read returns -1 at the end of the file.
		          while((len=in.read(buffer))!=-1){
		             bos.write(buffer, 0, len);
		          }

			} catch (Exception e) {
				e.printStackTrace();
				bos = null;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// Decodes with GBK to match the encoding createTransData writes with.
			return bos == null ? "" : new String(bos.toByteArray(), Charset.forName("GBK"));
		}

 
    /**
     * Any exception stops the writing and is only printed, so the file may hold a partial
     * document. The stream is closed in finally.
     */
    public static void createTransData(Context c,TransDataBean  b)
    {
    	XmlSerializer  serializer = Xml.newSerializer();
    	FileOutputStream  out  =  null;
    	 
		try {
           // MODE_PRIVATE replaces any existing file, so only the latest order is kept.
           out  =  c.openFileOutput("icbc_trans_data.xml", Context.MODE_PRIVATE);
			serializer.setOutput(out, "GBK");
		    /* start generating xml */
			serializer.startDocument("GBK", false);
			
			// Elements are written in nesting order: interface name and version, then the
			// orderInfo, custom and message groups, each closed before the next opens. endDocument
			// then completes the output.
			serializer.startTag(null, "B2CReq");
			serializer.startTag(null, "interfaceName");
			serializer.text(b.interfaceName);
			serializer.endTag(null, "interfaceName");
	
			serializer.startTag(null, "interfaceVersion");
			serializer.text(b.interfaceVersion);
			serializer.endTag(null, "interfaceVersion");
	
			serializer.startTag(null, "orderInfo");
			
			serializer.startTag(null, "orderDate");
			serializer.text(b.orderDate);
			serializer.endTag(null, "orderDate");
			
			serializer.startTag(null, "orderid");
			serializer.text(b.orderid);
			serializer.endTag(null, "orderid");
			
			serializer.startTag(null, "amount");
			serializer.text(b.amount);
			serializer.endTag(null, "amount");
			
			serializer.startTag(null, "installmentTimes");
			serializer.text(b.installmentTimes);
			serializer.endTag(null, "installmentTimes");
			
			
			serializer.startTag(null, "curType");
			serializer.text(b.curType);
			serializer.endTag(null, "curType");
			
			serializer.startTag(null, "merID");
			serializer.text(b.merID);
			serializer.endTag(null, "merID");
			
			serializer.startTag(null, "merAcct");
			serializer.text(b.merAcct);
			serializer.endTag(null, "merAcct");
	
			serializer.endTag(null, "orderInfo");
	
			serializer.startTag(null, "custom");
			
			serializer.startTag(null, "verifyJoinFlag");
			serializer.text(b.verifyJoinFlag);
			serializer.endTag(null, "verifyJoinFlag");
			
			serializer.startTag(null, "Language");
			serializer.text(b.Language);
			serializer.endTag(null, "Language");
			
			serializer.endTag(null, "custom");
	
			serializer.startTag(null, "message");
			
			serializer.startTag(null, "goodsID");
			serializer.text(b.goodsID);
			serializer.endTag(null, "goodsID");
	
			serializer.startTag(null, "goodsName");
			serializer.text(b.goodsName);
			serializer.endTag(null, "goodsName");
	
			serializer.startTag(null, "goodsNum");
			serializer.text(b.goodsNum);
			serializer.endTag(null, "goodsNum");
	
			serializer.startTag(null, "carriageAmt");
			serializer.text(b.carriageAmt);
			serializer.endTag(null, "carriageAmt");
	
			serializer.startTag(null, "merHint");
			serializer.text(b.merHint);
			serializer.endTag(null, "merHint");
	
			serializer.startTag(null, "remark1");
			serializer.text(b.remark1);
			serializer.endTag(null, "remark1");
	
			serializer.startTag(null, "remark2");
			serializer.text(b.remark2);
			serializer.endTag(null, "remark2");
	
			serializer.startTag(null, "merURL");
			serializer.text(b.merURL);
			serializer.endTag(null, "merURL");
	
			serializer.startTag(null, "merVAR");
			serializer.text(b.merVAR);
			serializer.endTag(null, "merVAR");
	
			serializer.startTag(null, "notifyType");
			serializer.text(b.notifyType);
			serializer.endTag(null, "notifyType");
	
			serializer.startTag(null, "resultType");
			serializer.text(b.resultType);
			serializer.endTag(null, "resultType");
	
	
			serializer.startTag(null, "backup1");
			serializer.text(b.backup1);
			serializer.endTag(null, "backup1");
	
			serializer.startTag(null, "backup2");
			serializer.text(b.backup2);
			serializer.endTag(null, "backup2");
	
			serializer.startTag(null, "backup3");
			serializer.text(b.backup3);
			serializer.endTag(null, "backup3");
	
			
			serializer.startTag(null, "backup4");
			serializer.text(b.backup4);
			serializer.endTag(null, "backup4");
	
						serializer.endTag(null, "message");			
			serializer.endTag(null, "B2CReq");
			serializer.endDocument();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    	
    }

    
    
    
	    /**
	     * Builds a sample order with a generated date, an order id and an amount of 100, writes it
	     * to the file, then reads the file back.
	     */
	    private void test01(Context c)
	    {
		     TransDataBean b = new TransDataBean();
				// 设置基本数据
		            String orderDate = IcbcUtil.getTime();
					// 商城自定义订单号
					String orderid =IcbcUtil.getOrderId(orderDate);
					b.orderDate  = orderDate;
					b.orderid    = orderid;//订单号
					b.amount     ="100";//支付金额
					b.merURL="http://www.baidu.com";//支付成功URL
	                createTransData(c,b);					
		        readTransData(c);
	        	System.out.println("--111111111111111");
	 }
	    
	    
}
