/*
 * Forwards the raw position of each gallery selection to the adapter so the highlight follows it.
 * Clearing the selection leaves the last highlight in place.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectionListener implements AdapterView.OnItemSelectedListener {
		final GalleryTestActivity activity;

		GallerySelectionListener(GalleryTestActivity activity) {
			this.activity = activity;		}

		@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				activity.galleryAdapter.setSelectedPosition(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		}
