/*
 * Timer task that asks progressHandler to refresh the seek bar on each tick, so the UI update
 * leaves the timer thread.
 */
package com.zennorio.mobile.activities;

import java.util.TimerTask;

class MediaProgressTimerTask extends TimerTask {

    final GameMediaPlayerActivity activity;

    MediaProgressTimerTask(GameMediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // No message is sent while the player is null, unprepared or paused, or while the user is
        // holding the bar.
        if (activity.mediaPlayer != null && activity.prepared && activity.mediaPlayer.isPlaying() && !activity.seekBar
                .isPressed()) {
            activity.progressHandler.sendEmptyMessage(0);
        }
    }
}
