/*
 * Completion listener bound to a NewGameItemVideoView. It keeps a reference to that view but does
 * nothing when playback completes.
 */
package com.zennorio.mobile.view;

import android.media.MediaPlayer;

class NewVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final NewGameItemVideoView videoView;

    NewVideoCompletionListener(NewGameItemVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Playback loops, so completion needs nothing.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
