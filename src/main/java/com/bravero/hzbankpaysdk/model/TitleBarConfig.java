/*
 * Plain holder for title bar settings, which Gson fills from the page's JSON in initTitleBar; each
 * field takes the JSON key of the same name.
 */
package com.bravero.hzbankpaysdk.model;

/**
 * Title Bar config
 * 
 */
public class TitleBarConfig {
	/**
	 * Fields default to empty strings, so a key missing from the JSON reads as empty, which
	 * updateTitleBar treats as hiding the button or keeping the background.
	 */
	private String title = "";
	private String rightButtonContent = "";
	private String leftButtonContent = "";
	private String color = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getLeftButtonContent() {
		return leftButtonContent;
	}

	public void setLeftButtonContent(String leftButtonContent) {
		this.leftButtonContent = leftButtonContent;
	}

	public String getRightButtonContent() {
		return rightButtonContent;
	}

	public void setRightButtonContent(String rightButtonContent) {
		this.rightButtonContent = rightButtonContent;
	}
}
