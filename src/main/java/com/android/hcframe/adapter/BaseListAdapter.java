/*
 * Base list adapter that holds the context, an inflater and the backing list; subclasses supply
 * getView.
 */
package com.android.hcframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter的基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;

	protected LayoutInflater inflater;

	protected List<T> infos;

	public BaseListAdapter(Context context, List<T> infos) {
		this.context = context;
		this.infos = infos;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem still needs a non-null list.
		return infos == null ? 0 : infos.size();
	}

	@Override
	public T getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}
}
