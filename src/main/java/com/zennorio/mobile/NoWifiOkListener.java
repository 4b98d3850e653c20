/*
 * Only dismisses the dialog held in noWifiNetDialog; the activity and network state are left as
 * they are.
 */
package com.zennorio.mobile;

import android.view.View;

/**
 * OK of the not-on-Wi-Fi dialog.
 */
class NoWifiOkListener implements View.OnClickListener {
	final GameActivity activity;

	NoWifiOkListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.noWifiNetDialog.dismiss();
	}
}
