/*
 * Ignores the intent's action and extras. On any broadcast it receives, it asks ServerApi whether
 * the activity is on Wi-Fi and, if not, shows the no-Wi-Fi dialog.
 */
package com.zennorio.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennorio.mobile.core.ServerApi;

class NetworkStateReceiver extends BroadcastReceiver {
	final GameActivity activity;

	NetworkStateReceiver(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(!ServerApi.isWifi(activity)) {
			activity.showNoWifiTypeDialog();
		}
	}
}
