/*
 * Closes the exchange screen on click. It first dismisses the loading dialog if that dialog exists
 * and is showing, so a null dialog is tolerated.
 */
package com.zennorio.mobile.activities;

import android.view.View;

class ExchangeCancelListener implements View.OnClickListener {
			final ExchangeCenterActivity activity;

			ExchangeCancelListener(ExchangeCenterActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onClick(View view) {
				if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
					activity.loadingDialog.dismiss();
				}
				activity.finish();
			}

		}
