package com.zennorio.mobile.core;

public interface JoystickListener {
	void onBarClick(int keyCode, int action);

	void onValueChanged(int direction, int distance, int moving, int l2, int r2);

	void onValueChangedRight(int direction, int distance, int moving, int l2,
                             int r2);

	void onVirtualPadKey(int keyCode, int action);
}
