package com.zennorio.mobile;

import android.media.MediaCodec;

import com.zennorio.mobile.core.Logger;

import java.util.TimerTask;

/**
 * Drains decoded frames and renders each one until mIsStarted becomes false.
 */
class VideoDecodeTask extends TimerTask {
	final GameActivity activity;

	VideoDecodeTask(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		int i = 0;
		MediaCodec.BufferInfo bufferinfo = new MediaCodec.BufferInfo();
		while(GameActivity.mIsStarted) {
			try {
				// The timeout is in microseconds, so 5 keeps the loop checking mIsStarted often.
				int j = GameActivity.m_VDecoder.dequeueOutputBuffer(bufferinfo, 5L);
				if(j >= 0) {
					activity.FrameCache(false);
					i++;
					// Logs on frames 1, 101, 201, and so on.
					if(i % 100 == 1) {
						Logger.debug("GameActivity", (new StringBuilder("--m_videoFrameCache: ")).append(GameActivity.m_videoFrameCache).toString());
					}
					// true renders the buffer to the decoder's surface before releasing it.
					GameActivity.m_VDecoder.releaseOutputBuffer(j, true);
				} else if(j == -3) {
					Logger.info("GameActivity", "INFO_OUTPUT_BUFFERS_CHANGED");
				} else if(j == -2) {
					Logger.info("GameActivity", (new StringBuilder("New format ")).append(GameActivity.m_VDecoder.getOutputFormat()).toString());
				}
			} catch(IllegalStateException e) {
				Logger.info(GameActivity.AppName, "video decode exception");
			}
		}
	}
}
