/*
 * Base activity that sets a fixed startup order for subclasses and pairs each screen with a
 * MenuController. onCreate sets the window pixel format, adds the activity to the ActivityStack,
 * inflates the layout, then calls initViews, builds the menu and calls initData. Resume, pause,
 * destroy and activity results are passed on to the menu, and destroy also removes the activity
 * from the stack. Subclasses must assign container, and menuName if they use one, before the menu
 * is set up.
 */
package com.android.hcframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.ViewGroup;

import com.android.hcframe.menu.MenuController;
import com.android.hcframe.push.ActivityStack;

public abstract class AbsActiviy extends Activity {
	protected TopBarView topBar;
	protected ViewGroup container;
	protected MenuController menu;
	/**
	 * Holds the simple name of the runtime subclass, not AbsActiviy, so each screen gets its own
	 * tag.
	 */
	protected final String tag = this.getClass().getSimpleName();
	protected String menuName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
		ActivityStack.getInstance().addActivity(this);
		initLayout();
		// Runs after initLayout, so views inflated by inflateLayout already exist when initViews
		// looks them up.
		setupMenu();
	}

	protected void initLayout(){
		inflateLayout();
	}
	
	protected abstract void inflateLayout();

	protected abstract void initViews();

	protected abstract void initData();
	/**
	 * 初始化Menu
	 */
	protected void setupMenu() {
		initViews();
		menu = new MenuController();
		// The menu is only initialized by name when a subclass set menuName beforehand, for
		// example in inflateLayout or initViews.
		if(!ToastUtil.isEmpty(this.menuName)){
			menu.initMenu(menuName);
		}
		// container is passed as it stands here, so initViews must assign it first or the menu
		// gets null.
		menu.onCreate("", this, container);
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// menu is set during onCreate, so it is non-null by the time onResume runs.
		menu.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		menu.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		menu.onDestory();
		ActivityStack.getInstance().removeActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The menu sees the result before the framework's default handling runs.
		menu.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
