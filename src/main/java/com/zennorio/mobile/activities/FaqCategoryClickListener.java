/*
 * On a category tap, marks that category selected in catAdapter and shows its content by cat_id.
 * Taps are ignored until contentInfos holds at least one entry.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class FaqCategoryClickListener implements AdapterView.OnItemClickListener {
			final FaqActivity activity;

			FaqCategoryClickListener(FaqActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (activity.contentInfos != null && activity.contentInfos.size() > 0) {
					activity.catAdapter.setSelectedPosition(position);
					activity.showContentForCat(activity.catTitles.get(position).getCat_id());
				}
			}
		}
