package com.zennorio.mobile.activities;

import com.zennorio.mobile.entity.GamePadInfo;

public class GamePadManager {

	/** The same four slots as KeyCodeMapper.controllers. */
	public static GamePadInfo[] gamePadInfos = KeyCodeMapper.controllers;
}
