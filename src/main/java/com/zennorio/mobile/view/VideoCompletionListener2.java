package com.zennorio.mobile.view;

import android.media.MediaPlayer;

class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {
    final NewGameItemVideoView videoView;

    VideoCompletionListener2(NewGameItemVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Playback loops, so completion needs nothing.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
