/*
 * Base for screens that share a title bar. Each instance registers itself with ActivityStack on
 * creation and unregisters on destroy. setBarUI looks up the title text and right-hand button
 * views that the other methods then use. Back and Submit_Press take a View, so layouts can bind
 * them as click handlers, and subclasses override Submit_Press.
 */
package valvanex.com.water_industry.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.hcframe.push.ActivityStack;

import valvanex.com.water_industry.R;

/**
 * 功能页面的基类：标题栏（返回、标题、右上角按钮）
 * 布局中须 include layout_title_bar
 */
public class BaseActivity extends Activity {

    protected View titlesubmit;// 标题栏右侧按钮
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 设置标题
     */
    public void setBarUI(String title) {
        titleTv = (TextView) findViewById(R.id.title_tv);
        // titlesubmit is assigned only here, so setSubmitBtnImg and the two-argument setBarUI do
        // nothing until setBarUI has run after setContentView.
        titlesubmit = findViewById(R.id.titlesubmit);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * 设置标题及右侧按钮的显示
     *
     * @param submitVisibility View.VISIBLE / View.INVISIBLE / View.GONE
     */
    public void setBarUI(String title, int submitVisibility) {
        setBarUI(title);
        if (titlesubmit != null) {
            titlesubmit.setVisibility(submitVisibility);
        }
    }

    /**
     * 右侧按钮图片
     */
    public void setSubmitBtnImg(int resId) {
        if (titlesubmit != null) {
            titlesubmit.setBackgroundResource(resId);
        }
    }

    /**
     * 返回
     */
    public void Back(View v) {
        finish();
    }

    /**
     * 右侧按钮
     */
    public void Submit_Press(View v) {
    }
}
