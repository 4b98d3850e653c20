package com.zennorio.mobile.activities;

import android.media.MediaPlayer;

class MediaPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final GameMediaPlayerActivity activity;

    MediaPlaybackCompletionListener(GameMediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        activity.preparePlayer();
    }
}
