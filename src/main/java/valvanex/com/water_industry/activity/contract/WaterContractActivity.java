/*
 * Shows a contract page from the bundled assets and, when the user taps agree, opens the next
 * screen of the matching flow. The "ord_type" extra drives both choices: it picks the page in
 * onCreate and the destination in the click handler, so the two if-chains must stay in step.
 * Extras such as "gjtype", "bean", "subscribe_type" and "option" are read only for the types that
 * use them.
 */
package valvanex.com.water_industry.activity.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;
import valvanex.com.water_industry.activity._online.transfer.PerMeterTran1Activity;
import valvanex.com.water_industry.activity._online.transfer.SearchTransferActivity;
import valvanex.com.water_industry.activity._online.waterapply.AddMultiWaterApplyActivity;
import valvanex.com.water_industry.activity._online.waterapply.UserInfoActivity;
import valvanex.com.water_industry.bean.Watermeter_infoBean;

public class WaterContractActivity extends BaseActivity{

	private WebView webView;//显示合同
	private Button agreeButton;//同意
	/**
	 * Kept as a field so the agree listener, which runs later, branches on the same value that
	 * chose the page.
	 */
	private String ordType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_contract_show);
		setBarUI("用户协议", 4);

		ordType=getIntent().getStringExtra("ord_type");
		webView=(WebView)findViewById(R.id.contract_web);
		// Unlisted types fall through to 11.html. For example, ord_type "18" with gjtype "g_grkh"
		// loads grkhht.html, and "18" with any unlisted gjtype also gets 11.html.
		if(ordType.equals("01")){
			webView.loadUrl("file:///android_asset/dcyhybht.html");
		}else if(ordType.equals("18")){
			 String gjtype=getIntent().getStringExtra("gjtype");
			 if(gjtype.equals("g_dczz")){
				 webView.loadUrl("file:///android_asset/dcyhybht.html");
			 }else if (gjtype.equals("g_grkh")){
					webView.loadUrl("file:///android_asset/grkhht.html");
			 }else if (gjtype.equals("g_gczh")){
					webView.loadUrl("file:///android_asset/gcyhybht.html");
			 }else{
					webView.loadUrl("file:///android_asset/11.html");
			 }
		} else if(ordType.equals("20")){
			  // Type "20" picks the page from the meter bean's trade type name. The plain name
			  // gives dcyhybht.html, the high-rise variant gives gcyhybht.html, and any other name
			  // gives grkhht.html.
			  Watermeter_infoBean bean=(Watermeter_infoBean)getIntent().getSerializableExtra("bean");
			  if(bean.getTrade_type_name().equals("一户一表")){
					webView.loadUrl("file:///android_asset/dcyhybht.html");
			   }else if(bean.getTrade_type_name().equals("一户一表(高层)")){
				    webView.loadUrl("file:///android_asset/gcyhybht.html");
		       }else{
		    	    webView.loadUrl("file:///android_asset/grkhht.html");
		  }}else{
				webView.loadUrl("file:///android_asset/11.html");
		}
	
		agreeButton=(Button)findViewById(R.id.agree_btn);
		agreeButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(ordType.equals("01")){
				startActivity(new Intent(WaterContractActivity.this, AddMultiWaterApplyActivity.class).putExtra("ord_type", "01"));
				finish();
				} else if(ordType.equals("18")){
					startActivity(new Intent(WaterContractActivity.this, SearchTransferActivity.class).putExtra("ord_type", "18").putExtra("subscribe_type", getIntent().getSerializableExtra("subscribe_type")));
					finish();
				}else if(ordType.equals("20")){
		            // An "option" extra of 1 opens the per-meter transfer screen; a missing extra
		            // defaults to 0 and opens the user info screen, both with the same bean.
		            if(getIntent().getIntExtra("option", 0)==1){
						startActivity(new Intent(WaterContractActivity.this, PerMeterTran1Activity.class).putExtra("bean",getIntent().getSerializableExtra("bean")));
		            }else{
						startActivity(new Intent(WaterContractActivity.this, UserInfoActivity.class).putExtra("bean",getIntent().getSerializableExtra("bean")));
		            }
		    	// Every agree path finishes, so Back from the next screen skips the contract.
		    	finish();
				}else{
					finish();
				}
			}
		});
	}
	


}
