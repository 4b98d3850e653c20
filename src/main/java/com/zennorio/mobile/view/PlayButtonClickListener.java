package com.zennorio.mobile.view;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {
    final GameItemVideoView videoView;

    PlayButtonClickListener(GameItemVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the player exists. The button and image hide, the bar and progress
        // show.
        if (this.videoView.player.mediaPlayer != null) {
            this.videoView.player.play();
            this.videoView.btnPlayUrl.setVisibility(View.GONE);
            this.videoView.bar.setVisibility(View.VISIBLE);
            this.videoView.imageView.setVisibility(View.GONE);
            this.videoView.skbProgress.setVisibility(View.VISIBLE);
        }
    }
}
