/*
 * On any player error, whatever what and extra hold, restarts the view through play(0) and then
 * clears isPlaying, which ends the progress loop.
 */
package com.zennorio.mobile.view;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final GameVideoView videoView;

    VideoErrorListener(GameVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what,
                           int extra) {
        this.videoView.play(0);
        this.videoView.isPlaying = false;
        return false;
    }
}
