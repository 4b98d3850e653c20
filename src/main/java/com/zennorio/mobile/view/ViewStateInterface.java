/*
 * Lets a host stop a view's video playback and later resume it.
 */
package com.zennorio.mobile.view;

public interface ViewStateInterface {
	/**
	 * 用于控制视频播放暂停或者停止
	 */
	public void endStop();
	/**
	 * 用于恢复播放
	 */
	public void initPlay();

}
