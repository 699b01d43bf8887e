/*
 * Shows a pushed message as a web page. It looks up the row whose content_id equals the "id"
 * extra, puts that row's title in the Activity title and loads its content as HTML.
 */
package com.android.hcframe.push;

import android.database.Cursor;
import android.os.Bundle;
import android.webkit.WebView;

import com.android.hcframe.HcBaseActivity;
import com.android.hcframe.sql.HcProvider;

/**
 * 推送消息的网页内容（extra "id" 为消息的content_id）
 */
public class PushHtmlActivity extends HcBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		String html = "";
		Cursor cursor = getContentResolver().query(HcProvider.HC_SYSTEM_URI, new String[]{"title", "content"},
				"content_id=?", new String[]{String.valueOf(getIntent().getStringExtra("id"))}, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				setTitle(cursor.getString(0));
				html = cursor.getString(1);
			}
			cursor.close();
		}
		// A missing row or null content yields an empty page; no base URL is given.
		webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
	}
}
