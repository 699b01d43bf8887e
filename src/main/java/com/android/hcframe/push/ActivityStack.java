/*
 * Keeps one shared list of open Activities so that all of them can be finished together;
 * getInstance is synchronized so concurrent first calls get the same instance.
 */
package com.android.hcframe.push;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的Activity
 */
public class ActivityStack {
	private static ActivityStack instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityStack getInstance() {
		if (instance == null) instance = new ActivityStack();
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishAll() {
		// Loops over a copy, so removeActivity calls made while finishing cannot disturb the
		// iteration.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
