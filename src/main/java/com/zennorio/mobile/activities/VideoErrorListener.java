/*
 * On any MediaPlayer error, VideoPlayer's player is rebuilt through preparePlayer. Returning false
 * means MediaPlayer also calls its completion listener, if one is set.
 */
package com.zennorio.mobile.activities;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayer videoPlayer;

    VideoErrorListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.videoPlayer.preparePlayer();
        return false;
    }
}
