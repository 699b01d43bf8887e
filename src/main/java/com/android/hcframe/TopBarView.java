/*
 * Title bar: a horizontal layout that centres one TextView at text size 18, whose text callers
 * replace through setTitle.
 */
package com.android.hcframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部标题栏
 */
public class TopBarView extends LinearLayout {
	private final TextView title;

	public TopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		title = new TextView(context);
		title.setTextSize(18);
		addView(title);
	}

	public void setTitle(String text) {
		title.setText(text);
	}
}
