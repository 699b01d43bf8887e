/*
 * Single shared Observable for push-message arrivals, created on the first getInstance call.
 */
package com.android.hcframe.push;

import java.util.Observable;

/**
 * 推送消息到达的通知者
 */
public class PushNotifier extends Observable {

	private static PushNotifier instance;

	public static synchronized PushNotifier getInstance() {
		if (instance == null) instance = new PushNotifier();
		return instance;
	}
}
