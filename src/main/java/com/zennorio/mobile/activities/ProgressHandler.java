/*
 * Handler that moves VideoPlayer's seek bar to the current playback position whenever
 * ProgressPollTask posts to it; the message's contents are not read.
 */
package com.zennorio.mobile.activities;

import android.os.Handler;
import android.os.Message;

import com.zennorio.mobile.core.Logger;

class ProgressHandler extends Handler {
    final VideoPlayer videoPlayer;

    ProgressHandler(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (videoPlayer.mediaPlayer != null && videoPlayer.mediaPlayer.isPlaying()) {
            int position = videoPlayer.mediaPlayer.getCurrentPosition();
            int duration = videoPlayer.mediaPlayer.getDuration();
            if (duration > 0) {
                // The position is scaled to the seek bar's range: at 30000 ms of 120000 ms with
                // max 100, progress is 25. A zero duration is skipped so nothing divides by zero.
                long pos = position * videoPlayer.seekBar.getMax() / duration;
                videoPlayer.seekBar.setProgress((int) pos);
                Logger.debugWithTag("进度条：：：：---》", "进度条：" + pos);
            }
        }

    }
}
