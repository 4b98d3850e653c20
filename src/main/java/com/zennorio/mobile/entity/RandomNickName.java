package com.zennorio.mobile.entity;

import java.io.Serializable;

public class RandomNickName implements Serializable {
	private String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
