/*
 * Popup offering two share targets. setContentView inflates the layout and keeps both option rows,
 * and setListener hands those rows to the base class, which routes their clicks to onClick.
 * onClick then forwards each click to the ShareClickListener, if one has been set. setListener
 * relies on setContentView having run first; otherwise it passes null rows.
 */
package valvanex.com.water_industry.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import valvanex.com.water_industry.R;

public class SharePopup extends com.ixletia.lib.popup.BasePopupWindow {

    private LinearLayout wechatLayout;
    private LinearLayout friendLayout;
    private ShareClickListener listener;
    private static final String TAG = SharePopup.class.getSimpleName();
    public SharePopup(Context context, boolean focusable) {
        super(context, focusable);
    }

    @Override
    public void setContentView() {
        View contentView = View.inflate(context, R.layout.popup_share, null);
        wechatLayout = (LinearLayout) contentView.findViewById(R.id.ll_wechat);
        friendLayout = (LinearLayout) contentView.findViewById(R.id.ll_friend);
        setContentView(contentView);
    }

    @Override
    public void setListener() {
        setListener(wechatLayout,friendLayout);
    }

    @Override
    public void onClick(View v) {
        // Only wechatLayout is tested directly; any other clicked view triggers friend(). When no
        // listener is set, the click is ignored.
        if (v==wechatLayout){
            if (listener!=null)listener.wechat();
        }else {
            if (listener!=null)listener.friend();
        }
    }

    public void setShareClickListener(ShareClickListener listener){
        this.listener = listener;
    }

    public interface ShareClickListener{
        /**
         * 分享到微信
         */
        void wechat();

        /**
         * 分享到朋友圈
         */
        void friend();
    }
}
