/*
 * Holds the data of one system message with plain getters and setters, and a read flag that the
 * list screen flips and stores once the message is tapped.
 */
package com.android.hcframe.sys;

import com.android.hcframe.ToastUtil;

/**
 * 系统消息Bean
 * 
 */
public class SystemMessage {

    private String contentId;
    
    private String appId;

    private String title;

    private String date;

    private String content;

    private int type;

    /**
     * Starts as unread, so a message shows as read only after setReaded(true) is called.
     */
    private boolean readed = false;

    public void setContentId(String id) {
        this.contentId = id;
    }

    public String getContentId() {
        return contentId;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getTitle() {
        return title;
    }

    public void setAppId(String id) {
        this.appId = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Stamps the message with the current time, formatted with the pattern yyyy.MM.dd.
     */
    public void setDate() {
        date = ToastUtil.getDate("yyyy.MM.dd", System.currentTimeMillis());
    }

    public String getDate() {
        return date;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Parses the text as an integer, so "3" gives type 3; text that is not a number, or null,
     * throws NumberFormatException.
     */
    public void setType(String type) {
        this.type = Integer.valueOf(type);
    }

    public int getType() {
        return type;
    }

    public void setReaded(boolean read) {
        this.readed = read;
    }

    public boolean getReaded() {
        return readed;
    }
}
