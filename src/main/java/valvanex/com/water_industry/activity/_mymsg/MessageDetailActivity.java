package valvanex.com.water_industry.activity._mymsg;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hcframe.pushmsg.MsgBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.activity.BaseActivity;

/**
 * 消息详情页面
 */
public class MessageDetailActivity extends BaseActivity  {
	
	private MsgBean msgBean;
	private WebView webView;
	private TextView contentText;
	private LinearLayout contentLayout;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		setBarUI("我的消息", 4);
		// Every later read of the title and content goes through this bean taken from the intent.
		msgBean= (MsgBean)getIntent().getSerializableExtra("bean");
		webView= (WebView) findViewById(R.id.msg_web);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true );
		webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDisplayZoomControls(false);
		webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
		webSettings.setAllowFileAccess(true); // 允许访问文件
		// 设置内置的缩放控件。 若为false，则该WebView不可缩放
		webSettings.setBuiltInZoomControls(true);//手势
		webSettings.setSupportZoom(true); //设置可以支持缩放
		webSettings.setLoadWithOverviewMode(true);
		contentText= (TextView) findViewById(R.id.msg_tv);
		titleText= (TextView) findViewById(R.id.msg_title_tv);
		contentLayout= (LinearLayout) findViewById(R.id.msg_L);
		Pattern pattern = Pattern.compile("http://(([a-zA-z0-9]|-){1,}\\.){1,}[a-zA-z0-9]{1,}-*");
		titleText.setText(msgBean.getTitle());
		try {
			JSONObject ob=new JSONObject(msgBean.getContent());
			Matcher matcher = pattern.matcher(ob.getString("content"));
			if (matcher.lookingAt()) {
				webView.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				webView.loadUrl(ob.getString("content"));
			}else{
				webView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				contentText.setText(ob.getString("content"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
