/*
 * Serializable wrapper around a single SaveEntity reference, which is stored as given and may be
 * null.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class SerialEntity implements Serializable {
	private SaveEntity save;

	public SaveEntity getSave() {
		return save;
	}

	public void setSave(SaveEntity save) {
		this.save = save;
	}
}
