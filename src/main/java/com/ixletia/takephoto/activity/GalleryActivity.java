/*
 * Pages through SelectedImages.images one image per page, starting at the index in the ID extra.
 * The delete button removes the shown image from that shared list in place. location tracks the
 * current page and drives the counter on the send button. Send and back only close the screen,
 * since deletions have already changed the shared list.
 */
package com.ixletia.takephoto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixletia.takephoto.util.PluginResources;
import com.ixletia.takephoto.util.SelectedImages;

/**
 * 浏览已选照片，可删除当前一张（extra "ID" 为起始位置）
 */
public class GalleryActivity extends Activity {
	private ViewPager pager;
	private GalleryAdapter adapter;
	private Button sendButton;
	/**
	 * The index into SelectedImages.images of the page on screen. It is kept inside the list's
	 * bounds after each delete.
	 */
	private int location = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PluginResources.init(this);
		setContentView(PluginResources.getLayoutID("plugin_camera_gallery"));
		Button back = (Button) findViewById(PluginResources.getWidgetID("gallery_back"));
		Button del = (Button) findViewById(PluginResources.getWidgetID("gallery_del"));
		sendButton = (Button) findViewById(PluginResources.getWidgetID("send_button"));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The guard avoids removing from an empty list.
				if (SelectedImages.images.size() > 0) {
					SelectedImages.images.remove(location);
				}
				// Deleting the only remaining image closes the screen instead of showing an empty
				// pager.
				if (SelectedImages.images.size() == 0) {
					finish();
					return;
				}
				// Deleting the final page moves back one. Example: with 3 images at index 2, the
				// size after removal is 2, so location becomes 1.
				if (location >= SelectedImages.images.size()) {
					location = SelectedImages.images.size() - 1;
				}
				// getItemPosition returns POSITION_NONE, so this rebuilds every page and the
				// removed image's page is not reused.
				adapter.notifyDataSetChanged();
				pager.setCurrentItem(location);
				showNum();
			}
		});
		pager = (ViewPager) findViewById(PluginResources.getWidgetID("gallery01"));
		adapter = new GalleryAdapter();
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				location = position;
				showNum();
			}
		});
		// A start index at or past the end falls back to 0.
		location = getIntent().getIntExtra("ID", 0);
		if (location >= SelectedImages.images.size()) {
			location = 0;
		}
		pager.setCurrentItem(location);
		showNum();
	}

	private void showNum() {
		// Shows the position one-based: index 0 of 4 images reads (1/4).
		sendButton.setText(PluginResources.getString("finish") + "(" + (location + 1)
				+ "/" + SelectedImages.images.size() + ")");
	}

	private class GalleryAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return SelectedImages.images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is a plain ImageView, built new and loaded by Glide from the file path.
			// The view itself is the page key, which is why isViewFromObject compares by identity.
			ImageView img = new ImageView(GalleryActivity.this);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			Glide.with(GalleryActivity.this).load(SelectedImages.images.get(position).getImagePath()).into(img);
			container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
