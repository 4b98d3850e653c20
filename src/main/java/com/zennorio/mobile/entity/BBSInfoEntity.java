package com.zennorio.mobile.entity;

import java.io.Serializable;

public class BBSInfoEntity implements Serializable {
	private int id;
	private String content;
	private long endtime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	@Override
	public String toString() {
		return "BBSInfoEntity [id=" + id + ", content=" + content + ", endtime=" + endtime + "]";
	}
}
