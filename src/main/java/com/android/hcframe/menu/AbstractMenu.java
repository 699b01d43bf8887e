/*
 * Menu type whose subclasses build the page for a tag inside a given container.
 */
package com.android.hcframe.menu;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.hcframe.ResourceManager;

/**
 * 菜单：创建它的页面
 */
public abstract class AbstractMenu {

	public abstract ResourceManager createPage(String tag, Activity context, ViewGroup content);
}
