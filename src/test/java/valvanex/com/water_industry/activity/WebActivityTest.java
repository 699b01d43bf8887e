/*
 * Checks the article screen under Robolectric. An intent carrying a news bean opens WebActivity,
 * whose web view must load the bean's URL. The share path then runs from the title button through
 * the popup's ll_wechat row. It must start a chooser that wraps an ACTION_SEND intent whose text
 * includes that URL.
 */
package valvanex.com.water_industry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.bean.newsBeanListBean;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsTheArticlePageAndSharesIt() {
        newsBeanListBean.newsBean bean = new newsBeanListBean.newsBean();
        bean.setSubject("停水通知");
        bean.setUrl("https://mobile.water-utility.example:19308/hzsw_app/oa-showArticle.action?docid=1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("bean", bean);
        // setup() drives the activity through create, start and resume, so the web view has
        // already been asked to load by the time it is looked up.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView web = (WebView) activity.findViewById(R.id.web_wv);
        assertEquals(bean.getUrl(), shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.titlesubmit).performClick();
        // Idling first lets any posted work that shows the popup run before getLatestPopupWindow
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_wechat).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is the chooser; the send intent itself rides inside it as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(bean.getUrl()));
    }
}
