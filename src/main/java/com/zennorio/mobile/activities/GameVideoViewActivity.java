package com.zennorio.mobile.activities;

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
		boolean actionOn = true;
		Logger.log("event.getAction()==" + event.getAction() + "---4");
		int key = KeyEventMapper.translateKeyCode(event);
		int action = KeyCodeMapper.keyMap.get(key);
		if (action == 8192
				|| action == 32) {
			finish();
		}
		switch (action) {
		case 32:
		case 8192:
			finish();
			break;
		case 4096:
		case 16384:
			break;
		default:
			actionOn = super.onKeyUp(keyCode, event);
			break;
		}
		return actionOn;
	}
}
