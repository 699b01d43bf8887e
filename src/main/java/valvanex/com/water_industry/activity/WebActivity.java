/*
 * Shows an article from a newsBean passed under "bean" in a JavaScript-enabled WebView. The title
 * bar's right button opens a SharePopup, created once and reused, whose two choices both send the
 * subject and URL through the system share chooser.
 */
package valvanex.com.water_industry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.newsBeanListBean;
import valvanex.com.water_industry.share.SharePopup;

/**
 * 资讯详情：在WebView中显示文章页面，可分享
 */
public class WebActivity extends BaseActivity {

    private WebView webView;
    private newsBeanListBean.newsBean bean;
    private String url = "";
    private SharePopup sharePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Visibility 0 is View.VISIBLE, which shows the right button; it is then given the share
        // icon.
        setBarUI("资讯详情", 0);
        titlesubmit.setBackgroundResource(R.drawable.title_share);

        bean = (newsBeanListBean.newsBean) getIntent().getSerializableExtra("bean");
        // The page URL prefers getUrl when it is non-empty and otherwise uses getWxurl; with no
        // bean, or neither set, url stays empty.
        if (bean != null) {
            if (bean.getUrl() != null && !bean.getUrl().equals("")) {
                url = bean.getUrl();
            } else if (bean.getWxurl() != null) {
                url = bean.getWxurl();
            }
        }
        webView = (WebView) findViewById(R.id.web_wv);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void Submit_Press(View v) {
        if (sharePopup == null) {
            sharePopup = new SharePopup(this, true);
            sharePopup.setShareClickListener(new SharePopup.ShareClickListener() {
                @Override
                public void wechat() {
                    share();
                }

                @Override
                public void friend() {
                    share();
                }
            });
        }
        sharePopup.showAtLocation((View) findViewById(R.id.web_root), Gravity.BOTTOM, 0, 0);
    }

    private void share() {
        sharePopup.dismiss();
        String subject = bean == null || bean.getSubject() == null ? "" : bean.getSubject();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The shared text is the subject, a space and the page URL; a missing bean or subject
        // leaves a leading space before the URL.
        intent.putExtra(Intent.EXTRA_TEXT, subject + " " + url);
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    @Override
    protected void onDestroy() {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        webView.destroy();
        super.onDestroy();
    }
}
