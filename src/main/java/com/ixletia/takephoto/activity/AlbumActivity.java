/*
 * Shows every image from the media store in one grid and lets the user toggle them into a local
 * chosen list. OK appends chosen to the shared SelectedImages.images and closes; back and cancel
 * close without touching it. PhotoConfig.maxCount limits the images already in the shared list
 * plus those chosen here, and the OK button shows that running total.
 */
package com.ixletia.takephoto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixletia.takephoto.adapter.GridImageAdapter;
import com.ixletia.takephoto.util.ImageBucket;
import com.ixletia.takephoto.util.ImageItem;
import com.ixletia.takephoto.util.PhotoConfig;
import com.ixletia.takephoto.util.PluginResources;
import com.ixletia.takephoto.util.AlbumHelper;
import com.ixletia.takephoto.util.SelectedImages;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册多选照片，完成后加入已选列表 SelectedImages.images（最多 PhotoConfig.maxCount 张）
 */
public class AlbumActivity extends Activity {
	/**
	 * Images from every bucket, joined in bucket order. Grid positions index into this list.
	 */
	private ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();
	/**
	 * Shared with the adapter, which reads it to draw check marks. It is added to the shared list
	 * only on OK.
	 */
	private ArrayList<ImageItem> chosen = new ArrayList<ImageItem>();
	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any PluginResources lookup below.
		PluginResources.init(this);
		setContentView(PluginResources.getLayoutID("plugin_camera_album"));
		AlbumHelper helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		// true forces a fresh media store query each time this screen opens.
		List<ImageBucket> contentList = helper.getImagesBucketList(true);
		for (int i = 0; i < contentList.size(); i++) {
			dataList.addAll(contentList.get(i).imageList);
		}
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(PluginResources.getWidgetID("back")).setOnClickListener(close);
		findViewById(PluginResources.getWidgetID("cancel")).setOnClickListener(close);
		findViewById(PluginResources.getWidgetID("preview")).setVisibility(View.GONE);
		GridView gridView = (GridView) findViewById(PluginResources.getWidgetID("myGrid"));
		GridImageAdapter adapter = new GridImageAdapter(this, dataList, chosen);
		gridView.setAdapter(adapter);
		gridView.setEmptyView((TextView) findViewById(PluginResources.getWidgetID("myText")));
		okButton = (Button) findViewById(PluginResources.getWidgetID("ok_button"));
		showCount();
		adapter.setOnItemClickListener(new GridImageAdapter.ItemClickListener() {
			@Override
			public void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {
				ImageItem item = dataList.get(position);
				if (isChecked) {
					// Example: max 5, with 3 already in the shared list and 2 chosen here. A
					// further tick is undone and the toast is shown.
					if (SelectedImages.images.size() + chosen.size() >= PhotoConfig.maxCount) {
						toggleButton.setChecked(false);
						Toast.makeText(AlbumActivity.this, PluginResources.getString("only_choose_num"), Toast.LENGTH_SHORT).show();
						return;
					}
					chosen.add(item);
					chooseBt.setVisibility(View.VISIBLE);
				} else {
					// Removal uses equals, which ImageItem leaves as identity. The item comes from
					// the same dataList, so the object added earlier is found.
					chosen.remove(item);
					chooseBt.setVisibility(View.GONE);
				}
				showCount();
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectedImages.images.addAll(chosen);
				finish();
			}
		});
	}

	private void showCount() {
		// Example: 2 shared plus 1 chosen, with max 5, shows the finish string followed by (3/5).
		okButton.setText(PluginResources.getString("finish") + "(" + (SelectedImages.images.size() + chosen.size())
				+ "/" + PhotoConfig.maxCount + ")");
	}
}
