/*
 * Queries the external media store for images and groups them by bucket id into ImageBucket
 * objects. A LinkedHashMap keeps buckets in first-seen order. One shared instance holds the last
 * result. init must be called with a context before the first list request. getImagesBucketList
 * rebuilds on request, or when nothing has been built yet, and returns a new list over the bucket
 * objects.
 */
package com.ixletia.takephoto.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 从系统媒体库读取相册中的图片，按文件夹分组
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private ContentResolver cr;
	private LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
	private boolean hasBuildImagesBucketList = false;

	private AlbumHelper() {
	}

	/**
	 * Created lazily on the first call; later calls return the same instance.
	 */
	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		cr = context.getContentResolver();
	}

	private void buildImagesBucketList() {
		bucketList.clear();
		String[] columns = {MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
		Cursor cur = null;
		try {
			// A failed query is logged and leaves the map empty. The list is still marked as built
			// below.
			cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cur != null) {
			try {
				while (cur.moveToNext()) {
					String bucketId = cur.getString(1);
					ImageBucket bucket = bucketList.get(bucketId);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = cur.getString(4);
						bucketList.put(bucketId, bucket);
					}
					ImageItem item = new ImageItem();
					item.imageId = cur.getString(0);
					item.imagePath = cur.getString(2);
					// The thumbnail path is the full image path; no separate thumbnail is read.
					item.thumbnailPath = cur.getString(2);
					item.imagename = cur.getString(3);
					bucket.imageList.add(item);
					// count stays equal to imageList.size().
					bucket.count++;
				}
			} finally {
				cur.close();
			}
		}
		hasBuildImagesBucketList = true;
	}

	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuildImagesBucketList) {
			buildImagesBucketList();
		}
		// Each call returns a new list, but the ImageBucket objects inside belong to the helper. A
		// later rebuild creates new buckets rather than changing these.
		return new ArrayList<ImageBucket>(bucketList.values());
	}
}
