/*
 * Shows one of two bundled HTML agreements in a WebView, with the header title taken from the
 * intent's title extra. onCreate reads the title first because both the header text and the choice
 * of page depend on it.
 */
package com.allelin.hzbankpaysdk;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelin.base.BaseActivity;

public class HZAgreementActivity extends BaseActivity {
    private ImageView headBackIcon;
    private TextView titleView;
    private TextView backTextView;
    private WebView webView;
    private String title;

    private void loadAgreement() {
        // Only an exact match on the citizen-card user service agreement title loads
        // register.html. Any other title, including a missing one, loads pay.html.
        if ("市民卡用户服务协议".equals(title)) {
            webView.loadUrl("file:///android_asset/register.html");
        } else {
            webView.loadUrl("file:///android_asset/pay.html");
        }
    }

    private void readTitle() {
        // Throws NullPointerException if the intent carries no extras bundle.
        title = getIntent().getExtras().getString("title");
    }

    private void bindViews() {
        headBackIcon = (ImageView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "head_back"));
        titleView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "head_title"));
        backTextView = (TextView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "back_tv"));
        headBackIcon.setOnClickListener(new AgreementBackClickListener(this));
        backTextView.setOnClickListener(new AgreementCloseClickListener(this));
        titleView.setText(title);
    }

    private void bindWebView() {
        webView = (WebView) findViewById(ResourceHelper.getResourceId(getApplication(), "id", "agree_wv"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getResourceId(getApplication(), "layout", "hz_activity_agreement"));
        readTitle();
        bindViews();
        bindWebView();
        loadAgreement();
    }
}
