/*
 * Serializable bean describing one device by id, type, name, model, picture file and buy code,
 * with getters, setters and a toString that prints all six fields.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class DeviceEntity implements Serializable {

	/**
	 * Id and dev_type read 0, and the four strings read null, until set.
	 */
	private int id;
	private int dev_type;
	private String dev_name;
	private String dev_model;
	private String pic_file;
	private String buy_code;

	public String getBuy_code() {
		return buy_code;
	}

	public String getDev_model() {
		return dev_model;
	}

	public String getDev_name() {
		return dev_name;
	}

	public int getDev_type() {
		return dev_type;
	}

	public int getId() {
		return id;
	}

	public String getPic_file() {
		return pic_file;
	}

	public void setBuy_code(String buy_code) {
		this.buy_code = buy_code;
	}

	public void setDev_model(String dev_model) {
		this.dev_model = dev_model;
	}

	public void setDev_name(String dev_name) {
		this.dev_name = dev_name;
	}

	public void setDev_type(int dev_type) {
		this.dev_type = dev_type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPic_file(String pic_file) {
		this.pic_file = pic_file;
	}

	@Override
	public String toString() {
		// Fields print in declaration order; a null string shows as the text null rather than
		// throwing.
		return "DeviceEntity [id=" + id + ", dev_type=" + dev_type + ", dev_name=" + dev_name + ", dev_model=" + dev_model + ", pic_file=" + pic_file
				+ ", buy_code=" + buy_code + "]";
	}
}
