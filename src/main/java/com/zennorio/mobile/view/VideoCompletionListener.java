/*
 * Receives the end-of-playback callback for the game video view and ignores it, changing no state.
 */
package com.zennorio.mobile.view;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final GameVideoView videoView;

    VideoCompletionListener(GameVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
