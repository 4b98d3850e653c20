package com.zennorio.mobile.activities;

import android.media.MediaPlayer;

class MediaReleaseErrorListener implements MediaPlayer.OnErrorListener {

    final GameMediaPlayerActivity activity;

    MediaReleaseErrorListener(GameMediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        arg0.release();
        return false;
    }
}
