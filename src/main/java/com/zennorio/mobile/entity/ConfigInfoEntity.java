package com.zennorio.mobile.entity;

import java.io.Serializable;

public class ConfigInfoEntity implements Serializable {
	private String key;
	private String val;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
}
