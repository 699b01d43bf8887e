/*
 * A SwipeRefreshLayout subclass that adds nothing. Both constructors pass straight through, and
 * the two-argument one allows use from XML layouts.
 */
package com.ixletia.lib.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 首页下拉刷新
 */
public class D_SwipeRefreshLayout extends SwipeRefreshLayout {

    public D_SwipeRefreshLayout(Context context) {
        super(context);
    }

    public D_SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
