/*
 * Serializable bean carrying one game's detail fields: names in three forms, description,
 * developer, uploader, score, coin cost, level, player limit, trial time, three bitrate tiers and
 * video size. It has no logic; every getter returns its field as stored and every setter
 * overwrites it without checks.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class DetailEntity implements Serializable {

	/**
	 * Int fields read 0 and String fields read null until their setters are called, so callers
	 * cannot tell an unset value from a real zero.
	 */
	private int coin;
	private int controller;
	private String desc;
	private String developer;
	private String frame;
	/**
	 * Accessor names keep the underscores (getGame_name), so renaming a field also renames the
	 * getter and setter that callers use.
	 */
	private String game_name;
	private String game_name_en;
	private String game_name_py;
	/**
	 * The low, mid and high bitrate tiers are three independent ints; nothing here keeps them in
	 * order.
	 */
	private int high_bitrate;
	private int level;
	private int low_bitrate;
	private int max_player;
	private int mid_bitrate;
	private String operate;
	/**
	 * Score is kept as a String, so any numeric sort or comparison must parse it first.
	 */
	private String score;
	private int trial_time;
	private String uploader;
	/**
	 * Video height and width are plain ints with no check that they are positive.
	 */
	private int video_height;
	private int video_width;
	
	public int getCoin() {
		return coin;
	}

	public int getController() {
		return controller;
	}

	public String getDesc() {
		return desc;
	}

	public String getDeveloper() {
		return developer;
	}

	public String getFrame() {
		return frame;
	}

	public String getGame_name() {
		return game_name;
	}

	public String getGame_name_en() {
		return game_name_en;
	}

	public String getGame_name_py() {
		return game_name_py;
	}

	public int getHigh_bitrate() {
		return high_bitrate;
	}

	public int getLevel() {
		return level;
	}

	public int getLow_bitrate() {
		return low_bitrate;
	}

	public int getMax_player() {
		return max_player;
	}

	public int getMid_bitrate() {
		return mid_bitrate;
	}

	public String getOperate() {
		return operate;
	}

	public String getScore() {
		return score;
	}

	public int getTrial_time() {
		return trial_time;
	}

	public String getUploader() {
		return uploader;
	}

	public int getVideo_height() {
		return video_height;
	}

	public int getVideo_width() {
		return video_width;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setController(int controller) {
		this.controller = controller;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public void setFrame(String frame) {
		this.frame = frame;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public void setGame_name_en(String game_name_en) {
		this.game_name_en = game_name_en;
	}

	public void setGame_name_py(String game_name_py) {
		this.game_name_py = game_name_py;
	}

	public void setHigh_bitrate(int high_bitrate) {
		this.high_bitrate = high_bitrate;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLow_bitrate(int low_bitrate) {
		this.low_bitrate = low_bitrate;
	}

	public void setMax_player(int max_player) {
		this.max_player = max_player;
	}

	public void setMid_bitrate(int mid_bitrate) {
		this.mid_bitrate = mid_bitrate;
	}

	public void setOperate(String operate) {
		this.operate = operate;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setTrial_time(int trial_time) {
		this.trial_time = trial_time;
	}

	public void setUploader(String uploader) {
		this.uploader = uploader;
	}

	public void setVideo_height(int video_height) {
		this.video_height = video_height;
	}

	public void setVideo_width(int video_width) {
		this.video_width = video_width;
	}

}
