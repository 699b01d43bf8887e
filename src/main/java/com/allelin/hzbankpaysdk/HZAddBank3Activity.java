/*
 * Shows the third add-card screen, which only sets up the header: the back arrow and back text get
 * their own listener classes and the title is set. initViews, initListeners and initData are
 * empty, so onCreate's calls after initHeader do nothing.
 */
package com.allelin.hzbankpaysdk;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelin.base.BaseActivity;

public class HZAddBank3Activity extends BaseActivity {
    // 头部按钮
    private ImageView headBack;
    private TextView headTitle, backText;

    // 初始化数据
    private void initData() {
    }

    // 初始化头部按钮
    private void initHeader() {
        // Ids are resolved by name through ResourceHelper, which needs setContentView to have run
        // first in onCreate.
        headBack = (ImageView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "head_back"));
        headTitle = (TextView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "head_title"));
        backText = (TextView) findViewById(ResourceHelper.getIdentifier(getApplication(), "id", "back_tv"));

        // Each header control gets a separate listener class holding this activity.
        headBack.setOnClickListener(new Bank3BackListener(this));
        backText.setOnClickListener(new Bank3CloseListener(this));
        headTitle.setText("添加银行卡");
    }

    // 初始化视图
    private void initViews() {
    }

    // 初始化注册监听
    private void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getIdentifier(getApplication(), "layout", "hz_activity_addbank3"));

        // 初始化头部
        initHeader();
        // 初始化视图
        initViews();
        // 初始化注册监听
        initListeners();
        // 初始化数据
        initData();
    }
}
