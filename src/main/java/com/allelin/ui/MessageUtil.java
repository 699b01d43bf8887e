/*
 * Static helpers for toast messages. Two of them show plain text for a short or a long time.
 * showHtmlToast renders HTML markup in a custom TextView with white text on a drawable background,
 * placed near the bottom of the screen.
 */
package com.allelin.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.allelin.hzbankpaysdk.ResourceHelper;

public class MessageUtil {
    /**
     * 显示短时提示框
     *
     * @param context 上下文环境
     * @param text    文本
     */
    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示长时提示框
     *
     * @param context 上下文环境
     * @param text    文本
     */
    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showHtmlToast(Context context, String msg, int duration) {
        // A null context returns without showing anything.
        if (null == context) {
            return;
        }
        TextView tv = new TextView(context);
        // Html.fromHtml turns tags in msg into styled text, so msg is read as markup rather than
        // shown literally.
        tv.setText(Html.fromHtml(msg));
        tv.setBackgroundResource(ResourceHelper.getResourceId(context.getApplicationContext(), "drawable", "hz_load_bg"));
        tv.setTextColor(Color.WHITE);
        Toast toast = new Toast(context);
        // Centred horizontally at the bottom, lifted 80 pixels above the bottom edge by the y
        // offset.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 80);
        toast.setDuration(duration);
        toast.setView(tv);
        toast.show();
    }

}
