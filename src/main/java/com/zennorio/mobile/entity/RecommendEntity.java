/*
 * Serializable holder for one recommendation entry, with accessors only and no checks or defaults,
 * so unset int fields read as 0 and unset strings as null.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class RecommendEntity implements Serializable {
	private int type;
	private String content;
	/**
	 * Any int is stored here; nothing limits its range.
	 */
	private int position;
	private String title;
	private String pic_file;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic_file() {
		return pic_file;
	}

	public void setPic_file(String pic_file) {
		this.pic_file = pic_file;
	}
}
