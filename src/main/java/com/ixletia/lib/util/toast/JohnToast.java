/*
 * Shows a centered, long-duration toast whose custom view carries the message and, unless the
 * state is none, an icon for success, tip or error. Both public show methods check the context,
 * resolve a string resource if needed, and pass the text to showToast. showToast inflates a fresh
 * view on each call and puts it into one cached Toast that all calls share.
 */
package com.ixletia.lib.util.toast;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixletia.lib.R;

/**
 * Toast工具类
 */
public abstract class JohnToast {


    private static void showToast(Context ctx, CharSequence msg, ToastEnum toastEnum) {
        // Starts as the success icon; none falls to the default branch and its image is hidden
        // below instead. A null toastEnum makes the switch throw NullPointerException.
        int img_res = R.mipmap.toast_true;

        switch (toastEnum) {
            case success:
                img_res = R.mipmap.toast_true;
                break;

            case tip:
                img_res = R.mipmap.toast_tip;
                break;

            case error:
                img_res = R.mipmap.toast_error;
                break;

            default:
                break;
        }

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.toast_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        if (toastEnum == ToastEnum.none) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(img_res);
        }

        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(msg);

        // Created once from the application context and then reused. setView below replaces the
        // text given to makeText, so each call only swaps the view and shows the toast again.
        if (toast == null) {
            toast = Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_LONG);
        }

        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();

    }


    private static Toast toast;

    /**
     * Toast的图片状态
     */
    public enum ToastEnum {
        success,
        tip,
        error,
        none
    }

    /**
     * 短时长
     */
    public static final int DURATION_SHORT = 0;


    /**
     * 长时长
     */
    public final static int DURATION_LONG = 1;


    static private Handler handler = new Handler();


    /**
     * Throws NullPointerException for a null context before any view is built.
     */
    public static void show(final Context ctx, final CharSequence msg, final ToastEnum toastenum) throws NullPointerException {
        if (ctx == null) {
            throw new NullPointerException("The ctx is null!");
        } else {
            showToast(ctx, msg, toastenum);
        }
    }

    public static void show(final Context ctx, int strId, final ToastEnum toastenum) throws NullPointerException {
        if (ctx == null) {
            throw new NullPointerException("The ctx is null!");
        } else {
            Resources resources = ctx.getResources();
            // Resolves the text through the context's resources; an unknown id makes getString
            // throw Resources.NotFoundException.
            CharSequence str = resources.getString(strId);
            showToast(ctx, str, toastenum);
        }

    }
}
