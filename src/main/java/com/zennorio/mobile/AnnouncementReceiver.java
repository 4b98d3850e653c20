package com.zennorio.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.zennorio.mobile.core.LoadingDialog;
import com.zennorio.mobile.core.Logger;

/**
 * type_flag selects the case: 1 is a scrolling notice, 2 a maintenance dialog, 3 level-update
 * text. Other values, including a missing extra (0), are ignored.
 */
class AnnouncementReceiver extends BroadcastReceiver {
	final GameActivity activity;

	AnnouncementReceiver(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int i = intent.getIntExtra("type_flag", 0);
		if(i == 1) {
			String s = intent.getStringExtra("system_announcent");
			String s1 = intent.getStringExtra("system_announcent_time");
			int k = intent.getIntExtra("system_announcent_id", 0);
			long l = System.currentTimeMillis();
			// The time extra is in seconds and must parse as a long. It is multiplied by 1000 to
			// compare with currentTimeMillis.
			long l1 = Long.parseLong(s1);
			Logger.warn("\u4E34\u65F6\u516C\u544A\u65F6\u95F4\u6233\uFF1A\uFF1A\uFF1A\uFF1A\uFF1A\uFF1A\u300B\u300B\u300B", (new StringBuilder("\u5F53\u524D\u65F6\u95F4\uFF1A")).append(l).append("  \u5230\u671F\u65F6\u95F4\uFF1A\uFF1A").append(l1 * 1000L).toString());
			if(l1 * 1000L > l) {
				// A notice whose id is not above the stored id is skipped, but only while
				// system_flag_game is set.
				if(GameActivity.mMyUser.getSystem_announcent_game_id() >= k && activity.system_flag_game) {
					return;
				}
				activity.startAutoScroll(s, k);
			} else {
				// An expired notice posts a handler message instead of scrolling.
				Message message = new Message();
				message.what = 20631;
				activity.mHandler.sendMessage(message);
			}
		} else if(i == 2) {
			String as[] = intent.getStringArrayExtra("WEIHUFUWUQI");
			// The dialog appears only if isWeiHuGSDIP accepts the listed servers and the notice
			// has not expired.
			if(activity.isWeiHuGSDIP(as)) {
				String s2 = intent.getStringExtra("system_announcent_time");
				long l2 = System.currentTimeMillis();
				long l3 = Long.parseLong(s2);
				if(l3 * 1000L > l2) {
					// After one dialog has been shown, a later one needs an id above the stored
					// id.
					if(activity.isShowDaQu && GameActivity.mMyUser.getShowServerweihu_Id() >= intent.getIntExtra("system_announcent_id", 0)) {
						return;
					}
					activity.isShowDaQu = true;
					GameActivity.mMyUser.setShowServerweihu_Id(intent.getIntExtra("system_announcent_id", 0));
					activity.maintenanceDialog = new LoadingDialog(activity, 1);
					activity.maintenanceDialog.showOneButtonDialog(intent.getStringExtra("system_announcent"), new MaintenanceDialogDismissListener(this), activity.getString(R.string.surce_text));
					activity.maintenanceDialog.show();
				}
			}
		} else if(i == 3) {
			String s3 = intent.getStringExtra("UPDAUSERLEVER");
			activity.isShowUpdateUserScrollText = true;
			activity.autoScrollTextView.setVisibility(0);
			activity.autoScrollTextView.setText(s3);
			activity.autoScrollTextView.init(activity.getWindowManager());
			activity.autoScrollTextView.startScroll();
			Message message1 = new Message();
			message1.what = 20632;
			// Posts a handler message 120 s after the text starts scrolling.
			activity.mHandler.sendMessageDelayed(message1, 120000L);
		}
	}
}
