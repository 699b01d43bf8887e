/*
 * Full-screen photo-picker popup for a single picture. The camera button starts capture into
 * picName with cameraRequestCode. The album button starts OneAlbumActivity with albumRequestCode.
 * Every close that didn't start either action calls the overridable Cancel hook, which is empty
 * here.
 */
package valvanex.com.water_industry.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import valvanex.com.water_industry.R;

/**
 * 单张照片弹窗（身份证正反面）：拍照用 cameraRequestCode，相册（OneAlbumActivity，返回"pic"）用 albumRequestCode；
 * 未选择就关闭时调用 Cancel()
 */
public class OnephotoPopupWindows extends PopupWindow {

    /**
     * Set before dismissing from the camera or album button, so the dismiss listener can tell a
     * real choice from a cancel.
     */
    private boolean chosen = false;

    public OnephotoPopupWindows(final Activity mContext, ImageView parent, final String picName,
                                final int albumRequestCode, final int cameraRequestCode) {
        View view = View.inflate(mContext, R.layout.item_popupwindows, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Every close path goes through dismiss: the cancel button, a tap outside the panel or
        // back. This listener is therefore the single place where a cancel is detected.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!chosen) {
                    Cancel();
                }
            }
        });
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Setting even a null listener makes the panel clickable, so taps on the panel are
        // consumed and don't reach the root view, which dismisses.
        ll_popup.setOnClickListener(null);
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // chosen must be set before dismiss() below, because dismiss runs the listener at
                // once.
                chosen = true;
                PopupWindows.takePhoto(mContext, picName, cameraRequestCode);
                dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chosen = true;
                mContext.startActivityForResult(new Intent(mContext, OneAlbumActivity.class), albumRequestCode);
                dismiss();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** 关闭弹窗而没有选择照片 */
    public void Cancel() {
    }
}
