/*
 * Calls updateView on the video view for every message, whatever it holds; posted Runnables never
 * run, since dispatchMessage is overridden.
 */
package com.zennorio.mobile.view;

import android.os.Handler;
import android.os.Message;

class NewVideoHandler extends Handler {
    final NewGameItemVideoView videoView;

    NewVideoHandler(NewGameItemVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public void dispatchMessage(Message msg) {
        this.videoView.updateView();
    }
}
