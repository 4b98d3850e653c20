/*
 * Maps seek bar progress on the game item video view to player positions. Drags and releases seek,
 * any progress above 0 hides the bar, and reaching 99 or 100 calls play.
 */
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
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.log("GAMEVIDEO进度：22：：：",
                String.valueOf(seekBar.getProgress() *
                        this.videoView.player.mediaPlayer.getDuration() / seekBar.getMax()));
        Logger.log("GAMEVIDEO进度：33：：：",
                seekBar.getProgress() *
                        this.videoView.player.mediaPlayer.getDuration() / seekBar.getMax() + "  progress: " + this.seekPosition + "   this.progersss=" + this.seekPosition);
        // The position is duration times progress over max: a 60000 ms video with max 100 and
        // progress 25 seeks to 15000 ms.
        this.videoView.player.mediaPlayer.seekTo((this.videoView.player.mediaPlayer.getDuration() *
                seekBar.getProgress()) / seekBar.getMax());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updated on every change, including changes set by code, and logged at release.
        this.seekPosition = (this.videoView.player.mediaPlayer.getDuration() * progress) / seekBar.getMax();
        // Any progress above 0 hides the bar. updateView resets the seek bar to 0, so it runs only
        // while the seek bar is not yet shown.
        if (progress > 0) {
            this.videoView.bar.setVisibility(View.GONE);
            if (this.videoView.skbProgress.getVisibility() != View.VISIBLE) {
                this.videoView.updateView();
            }
        }
        // This is checked on every change, so each update that lands on 99 or 100 calls play
        // again.
        if (progress == 100 || progress == 99) {
            this.videoView.player.play();
        }
        // A drag seeks on every change, and the release seeks once more at the final progress.
        if (fromUser) {
            Logger.log("GAMEVIDEO进度：11：：：",
                    seekBar.getProgress() *
                            this.videoView.player.mediaPlayer.getDuration() / seekBar.getMax() + "  progress: " + progress + "   this.progersss=" + this.seekPosition);
            this.videoView.player.mediaPlayer.seekTo((this.videoView.player.mediaPlayer.getDuration() *
                    seekBar.getProgress()) / seekBar.getMax());
        }
    }
}
