/*
 * When playback reaches its end, hands control back to GameMediaPlayerActivity by calling its
 * preparePlayer method.
 */
package com.zennorio.mobile.activities;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final GameMediaPlayerActivity activity;

    MediaCompletionListener(GameMediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.preparePlayer();
    }
}
