package com.zennorio.mobile.view;

import android.media.MediaPlayer;

import com.zennorio.mobile.core.Logger;

class NewVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final NewGameItemVideoView videoView;

    NewVideoPreparedListener(NewGameItemVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.d("VideoView.....>", "开始播放");
        // The player starts and loops only when stopped is false. Otherwise the prepared player
        // is left untouched.
        if (!this.videoView.stopped) {
            mp.start();
            mp.setLooping(true);
        }
    }
}
