/*
 * Displays the URL passed in the "file" extra, view-only, under a fixed title.
 */
package valvanex.com.water_industry.activity.contract;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;

public class Water_contractShow1Activity extends BaseActivity{

	private WebView webView;//显示合同
	private Button agreeButton;//同意
	private String cachedText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_contract_show);
		setBarUI("合同展示", 4);

		String file=getIntent().getStringExtra("file");
		webView=(WebView)findViewById(R.id.contract_web);
		webView.loadUrl(file);
		
		agreeButton=(Button)findViewById(R.id.agree_btn);
		// Hidden, so the shared layout shows only the page.
		agreeButton.setVisibility(View.GONE);
	}
	


}
