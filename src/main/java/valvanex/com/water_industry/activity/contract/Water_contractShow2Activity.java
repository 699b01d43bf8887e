/*
 * Displays the URL in the "file" extra and titles the bar from the "title" extra, falling back to
 * the web page's own title when the caller passes none.
 */
package valvanex.com.water_industry.activity.contract;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;

public class Water_contractShow2Activity extends BaseActivity{

	private WebView webView;//显示合同
	private Button agreeButton;//同意
	private String cachedText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_contract_show);
	
		String title=getIntent().getStringExtra("title");
		setBarUI(title, 4);
		String file=getIntent().getStringExtra("file");
		 // The listener uses the title captured when the screen was created.
		 WebChromeClient wvcc = new WebChromeClient() {  
	            @Override  
	            public void onReceivedTitle(WebView view, String receivedTitle) {  
	                super.onReceivedTitle(view, receivedTitle);  
	                // Every received title is logged under the ANDROID_LAB tag, whether or not it
	                // is used.
	                Log.d("ANDROID_LAB", "TITLE=" + receivedTitle);  
	                // 未传入标题时使用网页标题
	                if(title == null || title.equals("")){
	                setBarUI(receivedTitle, 4);
	                } 
	            }  
	        };
		webView=(WebView)findViewById(R.id.contract_web);
		// The client is attached before loadUrl so it receives the title of the first load.
		webView.setWebChromeClient(wvcc);  
		webView.loadUrl(file);
		
		agreeButton=(Button)findViewById(R.id.agree_btn);
		// Hidden, so the page is view-only.
		agreeButton.setVisibility(View.GONE);
	}
	


}
