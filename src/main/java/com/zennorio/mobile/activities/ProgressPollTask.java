/*
 * Timer task that VideoPlayer runs every second; it posts message 0 to progressHandler only while
 * the player exists, is playing and the user is not pressing the seek bar, so a drag is not
 * overwritten.
 */
package com.zennorio.mobile.activities;

import java.util.TimerTask;

class ProgressPollTask extends TimerTask {
    final VideoPlayer videoPlayer;

    ProgressPollTask(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void run() {
        if (videoPlayer.mediaPlayer != null && videoPlayer.mediaPlayer.isPlaying() && !videoPlayer.seekBar.isPressed()) {
            videoPlayer.progressHandler.sendEmptyMessage(0);
        }

    }
}
