package com.zennorio.mobile.view;

import android.media.MediaPlayer;

class NewVideoErrorListener implements MediaPlayer.OnErrorListener {
    final NewGameItemVideoView videoView;

    NewVideoErrorListener(NewGameItemVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Stops the video and marks it stopped, so that initPlay builds it again.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.videoView.videoView.stopPlayback();
        this.videoView.stopped = true;
        return false;
    }
}
