/*
 * Timer task that drains the shared video decoder's output on the timer thread for as long as
 * GameActivity.mIsStarted stays true. It renders each decoded frame and updates the frame cache.
 * An IllegalStateException is only logged, and the loop tries again.
 */
package com.zennorio.mobile;

import android.media.MediaCodec;

import com.zennorio.mobile.core.Logger;

import java.util.TimerTask;

class VideoDecodeTask extends TimerTask {
	final GameActivity activity;

	VideoDecodeTask(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		int frames = 0;
		MediaCodec.BufferInfo bufferinfo = new MediaCodec.BufferInfo();
		while(GameActivity.mIsStarted) {
			try {
				// Waits at most 5 microseconds for a frame, so each pass returns almost at once.
				// Negative codes other than the two handled, such as try-again-later, are ignored.
				int index = GameActivity.m_VDecoder.dequeueOutputBuffer(bufferinfo, 5L);
				if(index >= 0) {
					activity.FrameCache(false);
					frames++;
					// Logs on frames 1, 101, 201 and so on.
					if(frames % 100 == 1) {
						Logger.debug("GameActivity", "--m_videoFrameCache: " + GameActivity.m_videoFrameCache);
					}
					// Passing true renders the buffer to the decoder's output surface before
					// returning it.
					GameActivity.m_VDecoder.releaseOutputBuffer(index, true);
				} else if(index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
					Logger.info("GameActivity", "INFO_OUTPUT_BUFFERS_CHANGED");
				} else if(index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					Logger.info("GameActivity", "New format " + GameActivity.m_VDecoder.getOutputFormat());
				}
			} catch(IllegalStateException e) {
				Logger.info(GameActivity.AppName, "video decode exception");
			}
		}
	}
}
