/*
 * One media store folder: its display name, the images found in it, and a count that AlbumHelper
 * keeps equal to the list size.
 */
package com.ixletia.takephoto.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册中的一个文件夹
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
