/*
 * Binds a list of ImageItem to grid cells, each showing a Glide thumbnail, a toggle button and a
 * marker button. A cell's checked state and marker visibility depend on whether its item is in the
 * selected list, which the adapter only reads. Tapping the toggle reports the position, the new
 * checked state and the cell's marker to an ItemClickListener. The listener decides whether to
 * keep the change and update the selected list. Cell views are reused through a ViewHolder stored
 * as the view tag.
 */
package com.ixletia.takephoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.ixletia.takephoto.util.ImageItem;
import com.ixletia.takephoto.util.PluginResources;

import java.util.ArrayList;

/**
 * 相册网格：每格一张图，点击切换选中
 */
public class GridImageAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ImageItem> dataList;
	/**
	 * Owned by the caller and only read here. getView uses contains, so a cell shows as checked
	 * only for the very same object, because ImageItem keeps identity equality.
	 */
	private ArrayList<ImageItem> selectedDataList;
	private LayoutInflater inflater;
	private ItemClickListener mOnItemClickListener;

	public GridImageAdapter(Context c, ArrayList<ImageItem> dataList,
			ArrayList<ImageItem> selectedDataList) {
		mContext = c;
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		public ImageView imageView;
		public ToggleButton toggleButton;
		public Button choosetoggle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated against the parent with attach set to false, because the grid adds the view
			// itself.
			convertView = inflater.inflate(PluginResources.getLayoutID("item_image_grid"), parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(PluginResources.getWidgetID("image_view"));
			viewHolder.toggleButton = (ToggleButton) convertView.findViewById(PluginResources.getWidgetID("toggle_button"));
			viewHolder.choosetoggle = (Button) convertView.findViewById(PluginResources.getWidgetID("choosedbt"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageItem item = dataList.get(position);
		// The placeholder shows while the image loads. Loading into a reused ImageView replaces
		// its earlier Glide request, so a recycled cell does not later show the old picture.
		Glide.with(mContext).load(item.getImagePath()).centerCrop()
				.placeholder(PluginResources.getDrawableID("plugin_camera_no_pictures"))
				.into(viewHolder.imageView);
		// The click listener reads the position from this tag. Reused cells therefore report their
		// current position.
		viewHolder.toggleButton.setTag(position);
		viewHolder.choosetoggle.setTag(position);
		// A new listener on each bind ties the toggle to this cell's marker button.
		viewHolder.toggleButton.setOnClickListener(new ToggleClickListener(viewHolder.choosetoggle));
		// The checked state is set on every bind, because a reused cell keeps the previous item's
		// state.
		if (selectedDataList.contains(item)) {
			viewHolder.toggleButton.setChecked(true);
			viewHolder.choosetoggle.setVisibility(View.VISIBLE);
		} else {
			viewHolder.toggleButton.setChecked(false);
			viewHolder.choosetoggle.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ToggleClickListener implements View.OnClickListener {
		private Button chooseBt;

		public ToggleClickListener(Button choosebt) {
			this.chooseBt = choosebt;
		}

		@Override
		public void onClick(View view) {
			// A ToggleButton has already flipped its checked state when onClick runs, so isChecked
			// gives the new state.
			if (view instanceof ToggleButton) {
				ToggleButton toggleButton = (ToggleButton) view;
				int position = (Integer) toggleButton.getTag();
				// The bounds check guards against a stale tag after the list has shrunk.
				if (dataList != null && mOnItemClickListener != null
						&& position < dataList.size()) {
					mOnItemClickListener.onItemClick(toggleButton, position,
							toggleButton.isChecked(), chooseBt);
				}
			}
		}
	}

	public void setOnItemClickListener(ItemClickListener l) {
		mOnItemClickListener = l;
	}

	public interface ItemClickListener {
		void onItemClick(ToggleButton view, int position, boolean isChecked, Button chooseBt);
	}
}
