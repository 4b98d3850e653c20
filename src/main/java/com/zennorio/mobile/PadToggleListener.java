package com.zennorio.mobile;

import android.view.View;

/**
 * The show/hide button of the on-screen gamepad; the choice is kept in "is_show_button".
 */
class PadToggleListener implements View.OnClickListener {
	final GameActivity activity;

	PadToggleListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.padShown = activity.zennoRioJoystickView.getVisibility() != View.VISIBLE;
		activity.zennoRioJoystickView.setVisibility(activity.padShown ? View.VISIBLE : View.GONE);
		activity.padToggleButton.setText(activity.padShown ? "隐藏" : "显示");
		activity.sharedPrefs.edit().putBoolean("is_show_button", activity.padShown).commit();
	}
}
