/*
 * Starts GameActivity on message 9046, the code SaveCheckCallback sends once save info is set. It
 * re-enables the start button layout and passes the game id as the "GameId" extra; other message
 * codes are ignored. GameDetailCallback must already have set gameDetail.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zennorio.mobile.GameActivity;

class LaunchGameHandler extends Handler {

        final GameDetailActivity activity;

        LaunchGameHandler(GameDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9046:
                    activity.startBtnLayout.setEnabled(true);
                    Intent launchIntent = new Intent(activity,
                            GameActivity.class);
                    launchIntent.putExtra("GameId",
                            GameDetailActivity.gameDetail.getGame_id());
                    activity.startActivity(launchIntent);
                    break;
            }
        }

    }
