/*
 * Receives the response body of a request on the main thread; HttpRequestTask passes null when the
 * request failed.
 */
package com.zennorio.mobile.core;

public interface ResultCallback {

	public void onResult(String returnValue);

}
