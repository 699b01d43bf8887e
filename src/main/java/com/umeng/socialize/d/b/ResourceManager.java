/*
 * Abstract, position-indexed source of item views and data objects, which subclasses implement
 * like an adapter.
 */
package com.umeng.socialize.d.b;

import android.view.View;
import android.view.ViewGroup;

/**
 * 资源管理器
 *
 */
@SuppressWarnings("rawtypes")
public abstract class ResourceManager {

	public abstract View getView(int position, ViewGroup parent);

	public abstract int getCount();

	public abstract Object getItem(int positon);

}
