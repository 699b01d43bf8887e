/*
 * Keeps the SDK's open screens so that a finished or abandoned payment can close them all at once.
 * BaseActivity adds each screen when it is created and removes it when it is destroyed.
 */
package com.allelin.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
	private static AppManager instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public static AppManager getAppManager() {
		return getInstance();
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishAll() {
		List<Activity> open = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : open) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public void finishAllActivities() {
		finishAll();
	}

	public void finishAllActivity() {
		finishAll();
	}
}
