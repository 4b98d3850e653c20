package com.zennorio.mobile.view;

import android.widget.SeekBar;

class GameVideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final GameVideoView videoView;

    GameVideoSeekBarListener(GameVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds, because VideoPreparedListener sets max to the duration.
        int pos = seekBar.getProgress();
        // On release it seeks only while the player exists and is playing. Dragging seeks on every
        // change, under the same condition.
        if (this.videoView.mediaPlayer != null && this.videoView.mediaPlayer.isPlaying()) {
            this.videoView.mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && this.videoView.mediaPlayer != null && this.videoView.mediaPlayer.isPlaying()) {
            this.videoView.mediaPlayer.seekTo(seekBar.getProgress());
        }
    }
}
