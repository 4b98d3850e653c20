/*
 * Handles selection changes the same way the click listener handles taps. Once contentInfos is
 * non-empty, it shows the selected category's content by cat_id and then marks the position in
 * catAdapter; clearing the selection does nothing.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class FaqCategorySelectedListener implements AdapterView.OnItemSelectedListener {
			final FaqActivity activity;

			FaqCategorySelectedListener(FaqActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (activity.contentInfos != null && activity.contentInfos.size() > 0) {
					activity.showContentForCat(activity.catTitles.get(position).getCat_id());
					activity.catAdapter.setSelectedPosition(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		}
