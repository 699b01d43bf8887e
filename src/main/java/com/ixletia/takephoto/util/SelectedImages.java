/*
 * Process-wide mutable list of chosen images with no synchronization. AlbumActivity appends to it
 * and GalleryActivity removes from it.
 */
package com.ixletia.takephoto.util;

import java.util.ArrayList;

/**
 * 当前界面已选的照片（拍照和相册共用，GalleryActivity浏览和删除的也是这个列表）
 */
public class SelectedImages {
	public static ArrayList<ImageItem> images = new ArrayList<ImageItem>();
}
