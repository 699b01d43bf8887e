package com.android.hcframe.update;

/**
 * 更新WIDGET使用到的资源ICON、TEXT等
 * 
 */
public interface UpdateUiResources {

    /**
     * 使用到的图标id，
     * 
     * @return
     */
    public abstract int getAppIcon();

    /**
     * 更新对话框标题
     * 
     * @return
     */
    public abstract int getDialogTitle();

    /**
     * 对话框内容
     * 
     * @return
     */
    public abstract int getDialogContent();

    /**
     * 确定按钮文字id
     * 
     * @return
     */
    public abstract int getDialogOkBtn();

    /**
     * 取消按钮文字id
     * 
     * @return
     */
    public abstract int getDialogCanelBtn();

    /**
     * 对话框的主题，可去系统默认主题，或者更改主题
     * 
     * @return
     */
    public abstract int getDialogTheme();

    /**
     * 下载进度framlayout layout id
     * 
     * @return
     */
    public abstract int getDownloadDialogLayout();

    /**
     * 下载进度 seekbar id
     * 
     * @return
     */
    public abstract int getRemoteProgress();

    /**
     * 下载进度显示 textview id
     * 
     * @return
     */
    public abstract int getRemoteText();

    /**
     * 下载进度显示 layout
     * 
     * @return
     */
    public abstract int getRemoteLayout();
}
