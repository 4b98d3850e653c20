/*
 * Reacts to announcement broadcasts and picks a branch by the integer extra type_flag. A value of
 * 1 scrolls a timed notice across the activity, 2 shows a one-button maintenance dialog to players
 * on a listed server, and 3 scrolls a level text for a fixed time. Types 1 and 2 read the expiry
 * as seconds and compare it, times 1000, with the current milliseconds; an expired type 1 notice
 * posts handler message 20631 instead. Any other type_flag, including a missing one (0), does
 * nothing. Repeat checks read ids kept on the shared user object and flags on the activity.
 */
package com.zennorio.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.zennorio.mobile.core.LoadingDialog;
import com.zennorio.mobile.core.Logger;

class AnnouncementReceiver extends BroadcastReceiver {
	final GameActivity activity;

	AnnouncementReceiver(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int type = intent.getIntExtra("type_flag", 0);
		if(type == 1) {
			String text = intent.getStringExtra("system_announcent");
			String expiry = intent.getStringExtra("system_announcent_time");
			int id = intent.getIntExtra("system_announcent_id", 0);
			long now = System.currentTimeMillis();
			// The expiry must be a decimal string of seconds; a null or non-numeric extra throws
			// NumberFormatException out of onReceive. Example: "100" gives 100000 ms, which is
			// earlier than any current clock, so the else branch runs.
			long expirySeconds = Long.parseLong(expiry);
			Logger.warn("\u4E34\u65F6\u516C\u544A\u65F6\u95F4\u6233\uFF1A\uFF1A\uFF1A\uFF1A\uFF1A\uFF1A\u300B\u300B\u300B", "\u5F53\u524D\u65F6\u95F4\uFF1A" + now + "  \u5230\u671F\u65F6\u95F4\uFF1A\uFF1A" + expirySeconds * 1000L);
			if(expirySeconds * 1000L > now) {
				// A notice whose id is not above the stored id is skipped, but only while
				// announcementShown is set.
				if(GameActivity.mMyUser.getSystem_announcent_game_id() >= id && activity.announcementShown) {
					return;
				}
				activity.startAutoScroll(text, id);
			} else {
				Message message = new Message();
				message.what = 20631;
				activity.mHandler.sendMessage(message);
			}
		} else if(type == 2) {
			String servers[] = intent.getStringArrayExtra("WEIHUFUWUQI");
			// The dialog appears only if the current game server is among the listed ones and the
			// notice has not expired.
			if(activity.isCurrentGsListed(servers)) {
				String expiry = intent.getStringExtra("system_announcent_time");
				long now = System.currentTimeMillis();
				long expirySeconds = Long.parseLong(expiry);
				if(expirySeconds * 1000L > now) {
					// Skips when a dialog was already shown for this id or a newer one. With
					// stored id 7, a broadcast with id 7 returns and id 8 goes on.
					if(activity.maintenanceDialogShown && GameActivity.mMyUser.getShowServerweihu_Id() >= intent.getIntExtra("system_announcent_id", 0)) {
						return;
					}
					// The flag and id are recorded before the dialog is built, so a repeat
					// broadcast with the same id is ignored.
					activity.maintenanceDialogShown = true;
					GameActivity.mMyUser.setShowServerweihu_Id(intent.getIntExtra("system_announcent_id", 0));
					// Each shown notice builds a new LoadingDialog in the field; the dismiss
					// listener reads the field at click time.
					activity.maintenanceDialog = new LoadingDialog(activity, 1);
					activity.maintenanceDialog.showOneButtonDialog(intent.getStringExtra("system_announcent"), new MaintenanceDialogDismissListener(this), activity.getString(R.string.surce_text));
					activity.maintenanceDialog.show();
				}
			}
		} else if(type == 3) {
			String levelText = intent.getStringExtra("UPDAUSERLEVER");
			activity.isShowUpdateUserScrollText = true;
			activity.autoScrollTextView.setVisibility(View.VISIBLE);
			activity.autoScrollTextView.setText(levelText);
			activity.autoScrollTextView.init(activity.getWindowManager());
			activity.autoScrollTextView.startScroll();
			Message message = new Message();
			message.what = 20632;
			// Posted after 120000 ms, which is two minutes after the level text starts scrolling.
			activity.mHandler.sendMessageDelayed(message, 120000L);
		}
	}
}
