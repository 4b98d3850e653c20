package com.zennorio.mobile.view;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {
    final GameItemVideoView videoView;

    PlayButtonClickListener(GameItemVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the player exists. 8 is View.GONE and 0 is View.VISIBLE: the
        // button and image hide, the bar and progress show.
        if (this.videoView.player.mediaPlayer != null) {
            this.videoView.player.play();
            this.videoView.btnPlayUrl.setVisibility(8);
            this.videoView.bar.setVisibility(0);
            this.videoView.imageView.setVisibility(8);
            this.videoView.skbProgress.setVisibility(0);
        }
    }
}
