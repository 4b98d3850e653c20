/*
 * Error listener that stops and releases the activity's player, then sets activity.mediaPlayer to
 * null so other code sees null. Returning true marks the error as handled, so no completion
 * callback follows.
 */
package com.zennorio.mobile.activities;

import android.media.MediaPlayer;

class MediaStopErrorListener implements MediaPlayer.OnErrorListener {

    final GameMediaPlayerActivity activity;

    MediaStopErrorListener(GameMediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.mediaPlayer != null) {
            try {
                // stop can throw in some player states; catching the exception here still lets
                // release run.
                activity.mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        return true;
    }
}
