/*
 * Hides the loading progress bar of GameVideoViewActivity once the video's MediaPlayer reports
 * that it is prepared.
 */
package com.zennorio.mobile.activities;

import android.media.MediaPlayer;
import android.view.View;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final GameVideoViewActivity activity;

    VideoPreparedListener(GameVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
