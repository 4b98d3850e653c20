/*
 * Seeks the player of GameMediaPlayerActivity to the seek bar position once the user lets go of
 * the bar; start and progress events are ignored.
 */
package com.zennorio.mobile.activities;

import android.widget.SeekBar;

class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final GameMediaPlayerActivity activity;

    MediaSeekBarListener(GameMediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // The seek happens only while the player is playing, so a drag made while paused or after
        // release leaves the player alone; progress is used as milliseconds.
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }
}
