/*
 * Plays the video URI from the video_path extra in a VideoView with a stock MediaController,
 * showing a progress spinner that VideoPreparedListener is given this activity to handle. Gamepad
 * keys are mapped through KeyEventMapper and KeyCodeMapper: B or Back closes the screen, A and X
 * are consumed, and other keys fall to default handling.
 */
package com.zennorio.mobile.activities;

import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_A;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_B;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_BACK;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_X;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;

public class GameVideoViewActivity extends BaseActivity {
	private VideoView videoView;
	private String videoPath;
	private MediaController mediaController;
	ProgressBar progressBar;

	private void initViews() {
		videoView = (VideoView) findViewById(R.id.game_videoView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);
		playVideo();
	}

	/**
	 * start() is called straight after the URI is set, and VideoView begins playback once the
	 * stream is prepared. The MediaController is attached to the VideoView to supply the on-screen
	 * transport controls.
	 */
	private void playVideo() {
		Uri uri = Uri.parse(videoPath);
		videoView.setVideoURI(uri);
		videoView.start();
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_game_video_player);
		videoPath = getIntent().getStringExtra("video_path");
		initViews();
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		Logger.log("event.getAction()==" + event.getAction() + "---4");
		int key = KeyEventMapper.translateKeyCode(event);
		int mappedKey = KeyCodeMapper.keyMap.get(key);
		if (mappedKey == XINPUT_GAMEPAD_B
				|| mappedKey == XINPUT_GAMEPAD_BACK) {
			finish();
		}
		switch (mappedKey) {
		case XINPUT_GAMEPAD_BACK:
		case XINPUT_GAMEPAD_B:
			finish();
			break;
		case XINPUT_GAMEPAD_A:
		case XINPUT_GAMEPAD_X:
			break;
		default:
			handled = super.onKeyUp(keyCode, event);
			break;
		}
		return handled;
	}
}
