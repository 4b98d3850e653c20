/*
 * Finishes the FAQ activity on click, with no other cleanup.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class FaqCloseListener implements View.OnClickListener {
			final FaqActivity activity;

			FaqCloseListener(FaqActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		}
