/*
 * Serializable data holder for one save record: two int ids, two long times and one string, each
 * with a plain getter and setter. No setter validates its input, so any value, including a null
 * string, is stored as given.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class SaveEntity implements Serializable {
	private int id;
	private int serial_id;
	private long upload_time;
	private String compressed_md5;
	private long create_time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSerial_id() {
		return serial_id;
	}

	public void setSerial_id(int serial_id) {
		this.serial_id = serial_id;
	}

	public long getUpload_time() {
		return upload_time;
	}

	public void setUpload_time(long upload_time) {
		this.upload_time = upload_time;
	}

	public String getCompressed_md5() {
		return compressed_md5;
	}

	public void setCompressed_md5(String compressed_md5) {
		this.compressed_md5 = compressed_md5;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	/**
	 * Lists every field by name for logs. A null compressed_md5 prints as the text null instead of
	 * throwing.
	 */
	@Override
	public String toString() {
		return "SaveEntity [id=" + id + ", serial_id=" + serial_id + ", upload_time=" + upload_time
				+ ", compressed_md5=" + compressed_md5 + ", create_time=" + create_time + "]";
	}
}
