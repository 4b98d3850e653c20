package com.zennorio.mobile;

import android.view.View;

/**
 * Closes whatever maintenance dialog the activity holds at the moment of the click.
 */
class DismissDialogListener implements View.OnClickListener {
	final AnnouncementReceiver owner;

	DismissDialogListener(AnnouncementReceiver a) {
		owner = a;
	}

	@Override
	public void onClick(View view) {
		owner.activity.maintenanceDialog.dismiss();
	}
}
