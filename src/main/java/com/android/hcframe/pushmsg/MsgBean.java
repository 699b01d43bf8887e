/*
 * Serializable record of one push message, as MsgStore reads and writes it.
 */
package com.android.hcframe.pushmsg;

import java.io.Serializable;

/**
 * 推送消息
 */
public class MsgBean implements Serializable {

	/**
	 * Holds the table's _id after GetUserMsgList. A bean built for InsertMsgInfo keeps 0 here,
	 * because the new row id is only returned.
	 */
	private int id;
	private String user;
	private String title;
	private String description;
	private String content;// 消息内容（json）
	private String isRead;// "0"未读 "1"已读
	private String datetime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	@Override
	public String toString() {
		// Leaves out description and content.
		return "MsgBean{id=" + id + ", user=" + user + ", title=" + title + ", isRead=" + isRead + ", datetime=" + datetime + "}";
	}
}
