/*
 * Serializable bean for one game entry: a name, a picture file string and an integer level,
 * exposed through unchecked getters and setters.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class SignGameEntity implements Serializable {
	private String game_name;
	private String pic_file;
	private int level;

	public String getGame_name() {
		return game_name;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public String getPic_file() {
		return pic_file;
	}

	public void setPic_file(String pic_file) {
		this.pic_file = pic_file;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
