/*
 * Loading dialog built on Dialog. A caller creates it with a theme through the public constructor,
 * calls createDialog to install the layout, then calls setContent to set the message text.
 * Whenever the window's focus changes, onWindowFocusChanged calls start on the frame animation
 * that is the ImageView's background.
 */
package valvanex.com.water_industry.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import valvanex.com.water_industry.R;

/*初始化dialog*/
public class ProgressDialog2 extends Dialog {

    /**
     * 加载dialog
     *
     * @param context
     */
    private ProgressDialog2(Context context) {
        super(context);
    }
    /**
     * dialog自定义，在dialog类里面，还有一个style参数的构造方法，通过style改变dialog的样式
     * @param context
     * @param theme R.style style方式
     */
    public ProgressDialog2(Context context, int theme) {
        super(context, theme);
    }
    /** 创建dialog */
    public ProgressDialog2 createDialog() {
        // Must run before setContent, because setContent looks up its TextView in this layout.
        setContentView(R.layout.dialog_progress);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Touches outside the dialog do not dismiss it. Cancelling with the back key is left at
        // Dialog's default.
        setCanceledOnTouchOutside(false);
        return this;
    }
    /**dialog 获焦*/
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = (ImageView) findViewById(R.id.diolog_progress_iv);
        // 获取ImageView上的动画背景
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        // 开始动画
        animationDrawable.start();
    }
    /*设置内容*/
    public ProgressDialog2 setContent(String msg){
        // 设置文本
        TextView loadingmsg= (TextView) findViewById(R.id.id_tv_loadingmsg);
        loadingmsg.setText(msg);
        return this;
    }

}
