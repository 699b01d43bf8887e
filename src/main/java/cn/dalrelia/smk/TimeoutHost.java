package cn.dalrelia.smk;

import android.content.Context;

/**
 * Owner of an IdleTimeoutThread: the activity it runs in, and what happens when the keyboard
 * has been open for the idle time.
 */
public abstract class TimeoutHost {
	Context activity;

	abstract void onTimeout();
}
