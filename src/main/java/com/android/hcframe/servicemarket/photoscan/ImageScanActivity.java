/*
 * Shows one image message full screen. It reads the row whose content_id equals the "newsId"
 * extra, sets that row's title as the Activity title and hands its content to Glide as the image
 * address.
 */
package com.android.hcframe.servicemarket.photoscan;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.hcframe.HcBaseActivity;
import com.android.hcframe.sql.HcProvider;
import com.bumptech.glide.Glide;

/**
 * 图片消息的浏览（extra "newsId" 为消息的content_id，消息内容为图片地址）
 */
public class ImageScanActivity extends HcBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		// FIT_CENTER scales the whole image into the view and keeps its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);
		Cursor cursor = getContentResolver().query(HcProvider.HC_SYSTEM_URI, new String[]{"title", "content"},
				"content_id=?", new String[]{String.valueOf(getIntent().getStringExtra("newsId"))}, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				setTitle(cursor.getString(0));
				String url = cursor.getString(1);
				// With no row or empty content, the view stays blank.
				if (url != null && url.length() > 0) {
					Glide.with(this).load(url).into(imageView);
				}
			}
			cursor.close();
		}
	}
}
