/*
 * Base for pages that swap their content into a shared container view. changePages runs a fixed
 * sequence: setParameters, then setContentView, which a subclass uses to set rootView, then the
 * container is cleared, rootView is added, and initialized runs on the attached view. Lifecycle
 * hooks are empty by default, and onDestory funnels into release. Subclasses must also supply
 * onClick and the Observer update method, since neither is defined here.
 */
package com.android.hcframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Observer;

/**
 * 对图层进行切换封装
 */
public abstract class AbstractPage implements View.OnClickListener, Observer {
	private final static String TAG = "AbstractPage";
	/**
	 * Must be set by setContentView; if it is left null, changePages clears the container and adds
	 * nothing.
	 */
	protected View rootView;
	private AbstractPage parentPage; // 父节点
	protected ViewGroup container;
	protected boolean enabled = true;
	protected final LayoutInflater inflater;
	protected Activity activity;

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param group
	 *            页面内容的容器
	 */
	protected AbstractPage(Activity context, ViewGroup group) {
		// The inflater is taken from the activity once, so subclasses can inflate rootView in
		// setContentView.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity = context;
		container = group;
	}

	/**
	 * 设置参数
	 */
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

	/**
	 * Destruction only calls release, so subclasses put cleanup in release.
	 */
	public void onDestory() {
		release();
	}

	public void release() {
	}

	/**
	 * 清空容器中的视图
	 */
	private void clearContainer() {
		HcLogger.D("AbstractPage it is in removeView view group = " + container);
		if (container != null) {
			// Removes every child, including views another page added, so only one page's root
			// shows at a time.
			container.removeAllViews();
		}
	}

	private void addRootView() {
		if (container != null && rootView != null) {
			container.addView(rootView);
		}
	}

	/**
	 * The order matters: rootView must exist before it is added, and initialized runs last so it
	 * can work with a view already in the container.
	 */
	public void changePages() {
		// ui注入
		// 1,ui注入所需要的参数
		setParameters();
		// 2,设置界面
		setContentView();
		// 3,清空原有内容
		clearContainer();
		// 4,添加当前页面的内容
		addRootView();
		// 5,初始化
		initialized();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
