/*
 * Plain data holder for one image, with public fields and matching getters and setters.
 * AlbumHelper fills the id, the path, the thumbnail path (the same file path) and the display
 * name. It does not override equals, so list lookups such as contains and remove match only the
 * same object.
 */
package com.ixletia.takephoto.util;

import java.io.Serializable;

/**
 * 一张图片：相册中的或拍照得到的
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public String imagename;
	public boolean isSelected = false;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImagename() {
		return imagename;
	}

	public void setImagename(String imagename) {
		this.imagename = imagename;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
