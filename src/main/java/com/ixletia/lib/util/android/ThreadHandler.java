/*
 * Keeps one Handler per thread in a ThreadLocal: putHandler stores it for the calling thread, and
 * getHandler returns that thread's value, or null if none was stored.
 */
package com.ixletia.lib.util.android;

import android.os.Handler;

/**
 * ThreadLocal类用于在线程内部放入本线程中的共享变量
 * 而不是针对所有线程的全局共享。
 */
public class ThreadHandler {

	private static ThreadLocal<Handler> handlers = new ThreadLocal<>();

	public static Handler getHandler(){
		return  handlers.get();
	}
	public static void putHandler(Handler handler){
		 handlers.set(handler);
	}
}
