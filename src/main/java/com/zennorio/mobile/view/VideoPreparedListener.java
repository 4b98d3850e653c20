/*
 * Once the game video is prepared, starts it at startPosition and launches a progress thread.
 */
package com.zennorio.mobile.view;

import android.media.MediaPlayer;
import android.util.Log;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final GameVideoView videoView;
    private final int startPosition;

    VideoPreparedListener(GameVideoView videoView, int startPosition) {
        this.videoView = videoView;
        this.startPosition = startPosition;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i("....", "装载完成");
        this.videoView.mediaPlayer.start();
        this.videoView.mediaPlayer.seekTo(this.startPosition);
        // The max is the duration in milliseconds, so progress values are positions that can go
        // straight to seekTo.
        this.videoView.seekBar.setMax(this.videoView.mediaPlayer.getDuration());
        new VideoProgressThread(this).start();
    }
}
