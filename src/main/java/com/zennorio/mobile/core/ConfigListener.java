/*
 * Callbacks that ConfigCallback uses to report a configuration fetch.
 */
package com.zennorio.mobile.core;

public interface ConfigListener {
	public void onSuccess();

	public void onPrepare();

	public void onError(int code, String msg);
}
