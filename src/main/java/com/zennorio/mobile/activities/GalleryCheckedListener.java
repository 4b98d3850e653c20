/*
 * Links the checkbox to the adapter's selection highlight. Checking sets the label to "是" and
 * turns highlighting on, and unchecking sets "否" and turns it off; either change refreshes the
 * gallery.
 */
package com.zennorio.mobile.activities;

import android.widget.CompoundButton;

class GalleryCheckedListener implements CompoundButton.OnCheckedChangeListener {
			final GalleryTestActivity activity;

			GalleryCheckedListener(GalleryTestActivity activity) {
				this.activity = activity;
			}
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					activity.selectCheckBox.setText("是");
					activity.galleryAdapter.setShowSelection(true);
				} else {
					activity.selectCheckBox.setText("否");
					activity.galleryAdapter.setShowSelection(false);
				}
			}
		};
