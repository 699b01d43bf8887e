/*
 * Base class for full-width popups. The constructor sets size, focus, dismissal on outside touch
 * and a transparent background. It then calls the subclass hooks to build the content and wire
 * clicks, with the window itself as the OnClickListener.
 */
package com.ixletia.lib.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类：子类在setContentView()中设置布局，在setListener()中设置点击
 */
public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    protected Context context;

    public BasePopupWindow(Context context, boolean focusable) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(focusable);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // These hooks run from the superclass constructor, before a subclass's field initializers
        // and constructor body. They must not rely on subclass fields set there.
        setContentView();
        setListener();
    }

    /**
     * 设置布局
     */
    public abstract void setContentView();

    /**
     * 设置监听
     */
    public abstract void setListener();

    /**
     * 为控件设置点击监听
     */
    public void setListener(View... views) {
        // Null views are skipped, so optional views can be passed straight from findViewById.
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }
}
