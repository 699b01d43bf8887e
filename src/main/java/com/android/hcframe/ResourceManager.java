/*
 * Base for a page that draws into a host Activity's container and receives clicks and Observable
 * updates. changePages shows the page in steps: the subclass prepares parameters, builds its root
 * view into mView, the view is swapped into the container, and then the subclass wires it up in
 * initialized. The lifecycle hooks do nothing until overridden.
 */
package com.android.hcframe;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Observer;

/**
 * 页面基类：AbstractPage 的页面，字段名为页面所用的 mView/mInflater/mContext/mFirstLoad
 */
public abstract class ResourceManager implements View.OnClickListener, Observer {
	protected View mView;
	protected ViewGroup container;
	protected final LayoutInflater mInflater;
	protected Activity mContext;
	/** 第一次加载页面 */
	protected boolean mFirstLoad = true;

	protected ResourceManager(Activity context, ViewGroup group) {
		mInflater = context.getLayoutInflater();
		mContext = context;
		container = group;
	}

	public void setParameters() {
	}

	/**
	 * 设置页面的根视图
	 */
	public abstract void setContentView();

	/**
	 * 初始化
	 */
	public abstract void initialized();

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestory() {
		release();
	}

	public void release() {
	}

	@Override
	public void onClick(View v) {
	}

	public void changePages() {
		setParameters();
		setContentView();
		// mFirstLoad is cleared before initialized runs, so only setContentView can see it as
		// true, and only on the first call.
		mFirstLoad = false;
		if (container != null) {
			container.removeAllViews();
			if (mView != null) {
				container.addView(mView);
			}
		}
		initialized();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
