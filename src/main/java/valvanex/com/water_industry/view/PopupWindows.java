/*
 * Full-screen photo-adding popup with three choices. Camera starts image capture into picName and
 * returns with TAKE_PICTURE. Album opens AlbumActivity without expecting a result. Cancel closes.
 * takePhoto is shared with OnephotoPopupWindows, which passes its own request code.
 */
package valvanex.com.water_industry.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixletia.takephoto.activity.AlbumActivity;

import java.io.File;

import valvanex.com.water_industry.R;

/**
 * 添加照片弹窗：拍照（结果请求码0x3333，照片存为 picName）、从相册选择、取消
 */
public class PopupWindows extends PopupWindow {

    /**
     * Request code that callers match in onActivityResult to know a camera capture finished.
     */
    public static final int TAKE_PICTURE = 0x3333;

    public PopupWindows(final Activity mContext, View parent, final String picName) {
        View view = View.inflate(mContext, R.layout.item_popupwindows, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // A tap on the dimmed area outside the panel closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Makes the panel clickable so its own taps stop there and don't close the popup.
        ll_popup.setOnClickListener(null);
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The capture is started before dismiss. The result goes to mContext's
                // onActivityResult, not to this popup.
                takePhoto(mContext, picName, TAKE_PICTURE);
                dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Started with startActivity, so no result comes back to mContext from this
                // choice.
                mContext.startActivity(new Intent(mContext, AlbumActivity.class));
                dismiss();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** 打开相机，照片写到应用图片目录下的 picName */
    static void takePhoto(Activity activity, String picName, int requestCode) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo is written to the app's external Pictures directory under picName. The
            // caller reads it back from the same path after the result arrives.
            File f = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), picName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有找到相机", Toast.LENGTH_LONG).show();
        } catch (NullPointerException e) {
            Toast.makeText(activity, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }
}
