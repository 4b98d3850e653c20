/*
 * Error listener that releases the failing MediaPlayer and returns false. MediaPlayer then treats
 * the error as unhandled and calls its completion listener, if one is set.
 */
package com.zennorio.mobile.activities;

import android.media.MediaPlayer;

class MediaReleaseErrorListener implements MediaPlayer.OnErrorListener {

    final GameMediaPlayerActivity activity;

    MediaReleaseErrorListener(GameMediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.release();
        return false;
    }
}
