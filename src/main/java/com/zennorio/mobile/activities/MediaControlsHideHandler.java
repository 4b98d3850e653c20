/*
 * Handler that hides the seek bar of GameMediaPlayerActivity on any message it receives. The
 * message content is ignored, and a bar that is already hidden stays hidden.
 */
package com.zennorio.mobile.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MediaControlsHideHandler extends Handler {

    final GameMediaPlayerActivity activity;

    MediaControlsHideHandler(GameMediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (activity.seekBar.getVisibility() == View.VISIBLE) {
            activity.seekBar.setVisibility(View.GONE);
        }
    }
}
