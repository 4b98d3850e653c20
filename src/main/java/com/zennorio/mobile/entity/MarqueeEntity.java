/*
 * Serializable holder for one scrolling notice, with plain getters and setters and no checks;
 * getDesc returns the stored array itself, so a caller that changes it changes this entity.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class MarqueeEntity implements Serializable {
	private int id;
	private int type;
	private String content;
	private String endtime;
	private String[] desc;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String[] getDesc() {
		return desc;
	}

	public void setDesc(String[] desc) {
		this.desc = desc;
	}
}
