/*
 * Polls the player position into the seek bar of the game video view.
 */
package com.zennorio.mobile.view;

class VideoProgressThread extends Thread {
    final VideoPreparedListener preparedListener;

    VideoProgressThread(VideoPreparedListener preparedListener) {
        super();
        this.preparedListener = preparedListener;
    }

    // Updates the seek bar every 500 ms while the video is playing
    @Override
    public void run() {
        try {
            // Set before the loop; clearing it elsewhere ends the loop within one 500 ms sleep.
            this.preparedListener.videoView.isPlaying = true;
            while (this.preparedListener.videoView.isPlaying) {
                this.preparedListener.videoView.seekBar.setProgress(this.preparedListener.videoView.mediaPlayer.getCurrentPosition());
                sleep(500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
