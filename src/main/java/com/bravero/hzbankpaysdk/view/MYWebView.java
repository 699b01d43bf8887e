/*
 * WebView for the payment pages; it offers the code and layout-inflation constructors and adds no
 * behaviour.
 */
package com.bravero.hzbankpaysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 支付页面 WebView
 */
public class MYWebView extends WebView {

	public MYWebView(Context context) {
		super(context);
	}

	public MYWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
