package com.zennorio.mobile.activities;

import android.view.View;

class ExchangeDismissListener implements View.OnClickListener {
			final ExchangeCenterActivity activity;

			ExchangeDismissListener(ExchangeCenterActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onClick(View view) {
				// Expects loadingDialog to be set here; it is dismissed before the activity closes.
				activity.loadingDialog.dismiss();
				activity.finish();
			}

		}
