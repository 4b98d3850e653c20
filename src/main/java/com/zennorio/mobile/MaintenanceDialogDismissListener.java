/*
 * Click listener for the maintenance dialog's button that dismisses whichever dialog the
 * activity's maintenanceDialog field holds when clicked.
 */
package com.zennorio.mobile;

import android.view.View;

class MaintenanceDialogDismissListener implements View.OnClickListener {
	final AnnouncementReceiver owner;

	MaintenanceDialogDismissListener(AnnouncementReceiver receiver) {
		owner = receiver;
	}

	@Override
	public void onClick(View view) {
		owner.activity.maintenanceDialog.dismiss();
	}
}
