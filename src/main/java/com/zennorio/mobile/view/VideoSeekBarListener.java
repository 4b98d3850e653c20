package com.zennorio.mobile.view;

import android.view.View;
import android.widget.SeekBar;

import com.zennorio.mobile.core.Logger;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // Playback position matching the last reported progress
    int seekPosition;
    final GameItemVideoView videoView;

    VideoSeekBarListener(GameItemVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
        Logger.log("GAMEVIDEO进度：22：：：",
                new StringBuilder(String.valueOf(arg0.getProgress() *
                        this.videoView.player.mediaPlayer.getDuration() / arg0.getMax())).toString());
        Logger.log("GAMEVIDEO进度：33：：：",
                new StringBuilder(String.valueOf(arg0.getProgress() *
                        this.videoView.player.mediaPlayer.getDuration() / arg0.getMax())).append("  progress: ").append(this.seekPosition).append("   this.progersss=").append(this.seekPosition).toString());
        this.videoView.player.mediaPlayer.seekTo((this.videoView.player.mediaPlayer.getDuration() *
                arg0.getProgress()) / arg0.getMax());
    }

    @Override
    public void onProgressChanged(SeekBar arg0, int progress, boolean fromUser) {
        // Progress maps to a position as duration * progress / max in int math. Example: 120000 ms
        // at progress 25 of max 100 gives 30000 ms.
        this.seekPosition = (this.videoView.player.mediaPlayer.getDuration() * progress) / arg0.getMax();
        // Any progress above 0 hides the bar. updateView resets the seek bar to 0, so it runs only
        // while the seek bar is not yet shown.
        if (progress > 0) {
            this.videoView.bar.setVisibility(View.GONE);
            if (this.videoView.skbProgress.getVisibility() != View.VISIBLE) {
                this.videoView.updateView();
            }
        }
        // Progress 99 or 100 calls play() again.
        if (progress == 100 || progress == 99) {
            this.videoView.player.play();
        }
        // Only user drags seek here, on every change. onStopTrackingTouch then seeks to the same
        // formula once more on release.
        if (fromUser) {
            Logger.log("GAMEVIDEO进度：11：：：",
                    new StringBuilder(String.valueOf(arg0.getProgress() *
                            this.videoView.player.mediaPlayer.getDuration() / arg0.getMax())).append("  progress: ").append(progress).append("   this.progersss=").append(this.seekPosition).toString());
            this.videoView.player.mediaPlayer.seekTo((this.videoView.player.mediaPlayer.getDuration() *
                    arg0.getProgress()) / arg0.getMax());
        }
    }
}
