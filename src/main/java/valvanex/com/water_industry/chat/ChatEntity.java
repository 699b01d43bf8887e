/*
 * One chat message: who sent it, its text, an optional time label and an optional image URL or
 * path. ChatAdapter uses these to pick and fill a row.
 */
package valvanex.com.water_industry.chat;

/**
 * 聊天的一条消息
 */
public class ChatEntity {

	private boolean comeMsg;// true 助手的回答 false 用户的提问
	private String content;
	private String chatTime;
	/**
	 * A null or empty img_path makes ChatAdapter hide the image view.
	 */
	private String img_path;

	public boolean isComeMsg() {
		return comeMsg;
	}

	public void setComeMsg(boolean comeMsg) {
		this.comeMsg = comeMsg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getChatTime() {
		return chatTime;
	}

	public void setChatTime(String chatTime) {
		this.chatTime = chatTime;
	}

	public String getImg_path() {
		return img_path;
	}

	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}
}
