/*
 * Builds a menu from a class name and forwards the host Activity's lifecycle calls to the one page
 * that menu creates; initMenu must be called before onCreate.
 */
package com.android.hcframe.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.android.hcframe.HcLogger;
import com.android.hcframe.ResourceManager;

/**
 * 按类名创建菜单，并把Activity的生命周期转给当前页面
 */
public class MenuController {
	private AbstractMenu menu;
	private ResourceManager page;

	public void initMenu(String menuName) {
		try {
			// Needs an accessible no-argument constructor. On any failure the error is logged and
			// menu keeps its previous value, null at first, so onCreate then does nothing.
			menu = (AbstractMenu) Class.forName(menuName).newInstance();
		} catch (Exception e) {
			HcLogger.D("MenuController initMenu error: " + menuName + " " + e);
		}
	}

	public void onCreate(String tag, Activity activity, ViewGroup container) {
		if (menu == null) return;
		page = menu.createPage(tag, activity, container);
		if (page != null) page.changePages();
	}

	public void onResume() {
		if (page != null) page.onResume();
	}

	public void onPause() {
		if (page != null) page.onPause();
	}

	public void onDestory() {
		if (page != null) page.onDestory();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (page != null) page.onActivityResult(requestCode, resultCode, data);
	}
}
