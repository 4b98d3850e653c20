/*
 * Notified after the menu's slide-out animation ends and the content is hidden.
 */
package com.zennorio.mobile.core;

public interface MenuCloseListener {

	void onMenuClosed();
}
