/*
 * On each message, such as those sent by MediaProgressTimerTask, moves the seek bar of
 * GameMediaPlayerActivity to the player's current position in milliseconds.
 */
package com.zennorio.mobile.activities;

import android.os.Handler;
import android.os.Message;

class MediaProgressHandler extends Handler {

    final GameMediaPlayerActivity activity;

    MediaProgressHandler(GameMediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int position = activity.mediaPlayer.getCurrentPosition();
        int duration = activity.mediaPlayer.getDuration();
        // Skipped while the duration is not yet known, that is, zero or negative.
        if (duration > 0) {
            activity.seekBar.setProgress(position);
        }
    }
}
