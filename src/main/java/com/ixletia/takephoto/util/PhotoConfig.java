/*
 * A mutable global limit on the combined selection count that AlbumActivity checks; it defaults to
 * 5.
 */
package com.ixletia.takephoto.util;

/**
 * 相册一次最多可选的照片数，需要多张照片的界面打开时改大，关闭时改回5
 */
public class PhotoConfig {
	public static int maxCount = 5;
}
