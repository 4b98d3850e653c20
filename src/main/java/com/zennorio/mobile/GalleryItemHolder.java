package com.zennorio.mobile;

import android.view.View;

/**
 * OK of the not-on-Wi-Fi dialog.
 */
class GalleryItemHolder implements View.OnClickListener {
	final GameActivity activity;

	GalleryItemHolder(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.noWifiNetDialog.dismiss();
	}
}
