/*
 * Every message, whatever it holds, starts the item view's player and then refreshes the view;
 * because dispatchMessage is overridden, posted Runnables never run.
 */
package com.zennorio.mobile.view;

import android.os.Handler;
import android.os.Message;

class VideoHandler extends Handler {
    final GameItemVideoView videoView;

    VideoHandler(GameItemVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public void dispatchMessage(Message msg) {
        this.videoView.player.play();
        this.videoView.updateView();
    }
}
