/*
 * Sets up a WebView for a page that talks to the host app. JavaScript and DOM storage are on. A
 * link to the same host as the page now shown loads in place, and any other link goes out as an
 * ACTION_VIEW intent. Page script reaches a MerchantCallback through the object exposed as
 * window.merchant. WebView calls JavaScript interface methods on a background thread, so each
 * bridge method hops to the activity's UI thread before calling the callback.
 */
package com.bravero.hzbankpaysdk.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravero.hzbankpaysdk.callback.MerchantCallback;

/**
 * WebView 设置：开启JS，同域页面在本 WebView 内跳转，其他链接交由系统打开，页面通过 window.merchant 调用商户回调
 */
public class WebViewSetup {

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	public static void settingWebView(WebView webView, final Activity activity, Handler handler,
			final MerchantCallback callback) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String current = view.getUrl();
				String host = Uri.parse(url).getHost();
				if (current != null && host != null && host.equalsIgnoreCase(Uri.parse(current).getHost())) {
					view.loadUrl(url);
					return true;
				}
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					// 无可处理该链接的应用
				}
				// Both branches return true, so the WebView never loads the URL by itself. The
				// same-host case is loaded explicitly above.
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		// Script calls these as window.merchant.name(arg). The object is visible to pages from the
		// next page load onward.
		webView.addJavascriptInterface(new MerchantInterface(activity, callback), "merchant");
	}

	/**
	 * 页面可调用的商户回调，均在主线程执行
	 */
	static class MerchantInterface {
		private final Activity activity;
		private final MerchantCallback callback;

		MerchantInterface(Activity activity, MerchantCallback callback) {
			this.activity = activity;
			this.callback = callback;
		}

		/**
		 * Each bridge method passes the script's string through unchanged. runOnUiThread runs the
		 * call at once if already on the UI thread, and posts it otherwise.
		 */
		@JavascriptInterface
		public void initTitleBar(final String json) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.initTitleBar(json);
				}
			});
		}

		@JavascriptInterface
		public void getEncryption(final String json) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.getEncryption(json);
				}
			});
		}

		@JavascriptInterface
		public void getOrderInfo(final String cb) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.getOrderInfo(cb);
				}
			});
		}

		@JavascriptInterface
		public void backToMerch(final String json) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.backToMerch(json);
				}
			});
		}

		@JavascriptInterface
		public void exit() {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.exit();
				}
			});
		}
	}
}
