/*
 * Plays the video named by the video_path extra on a SurfaceView with a looping MediaPlayer, plus
 * a seek bar that touches show and hide. The player is built only once the surface exists, in
 * surfaceCreated, and is released again when the surface is destroyed, on pause or on destroy. A
 * Timer started in initViews runs MediaProgressTimerTask every second. Separate handler and
 * listener classes built around this activity deal with progress, seeking, completion, errors and
 * hiding the controls, and B or Back closes the screen.
 */
package com.zennorio.mobile.activities;

import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_A;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_B;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_BACK;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_X;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class GameMediaPlayerActivity extends BaseActivity implements
		MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, View.OnTouchListener {
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	MediaPlayer mediaPlayer;
	private String videoPath;
	SeekBar seekBar;

	private FrameLayout controlLayout;

	/**
	 * The timer starts at once with a 1000 ms period, so its first tick can come before
	 * surfaceCreated has built a player.
	 */
	private void initViews() {
		surfaceView = (SurfaceView) findViewById(R.id.game_surfaceView);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		seekBar = (SeekBar) findViewById(R.id.skbProgress);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		timer.schedule(timerTask, 0l, 1000l);
		controlLayout = (FrameLayout) findViewById(R.id.game_item_video_layout);
		controlLayout.setOnTouchListener(this);
	}

	private Timer timer = new Timer();

	TimerTask timerTask = new MediaProgressTimerTask(this);

	Handler progressHandler = new MediaProgressHandler(this);
	private SeekBar.OnSeekBarChangeListener seekBarListener = new MediaSeekBarListener(
			this);

	/**
	 * Tears down any existing player first, then builds a new one on the current surface holder;
	 * prepare() blocks until the source is ready. The two branches differ only in the error
	 * listener they attach. If any step throws, the error is logged and mediaPlayer keeps the
	 * partly set-up instance.
	 */
	final void preparePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			try {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(videoPath);
				mediaPlayer.setDisplay(surfaceHolder);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.prepare();
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer
						.setOnCompletionListener(new MediaCompletionListener(
								this));
				mediaPlayer.setOnErrorListener(new MediaReleaseErrorListener(
						this));
				mediaPlayer.setLooping(true);
			} catch (Exception e) {
				Logger.info("mediaPlayer_error", e.getLocalizedMessage());
				e.printStackTrace();
			}
		} else {
			try {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(videoPath);
				mediaPlayer.setDisplay(surfaceHolder);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.prepare();
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer
						.setOnCompletionListener(new MediaCompletionListener(
								this));
				mediaPlayer.setOnErrorListener(new MediaStopErrorListener(this));
				mediaPlayer.setLooping(true);
			} catch (Exception e) {
				Logger.info("mediaPlayer_error", e.getLocalizedMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Both references are nulled after cancelling, so later calls do nothing.
	 */
	private void releaseTimers() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_game_mediaplayer);
		videoPath = getIntent().getStringExtra("video_path");
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		prepared = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			releaseTimers();
		}
	}

	/**
	 * A and X are consumed with no action; any key other than A, X, B or Back goes to the default
	 * handling.
	 */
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

	@Override
	protected void onPause() {
		super.onPause();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			releaseTimers();
		}
	}

	boolean prepared = false;

	@Override
	public void onPrepared(MediaPlayer player) {
		mediaPlayer.start();
		prepared = true;
		// Duration is in milliseconds, so the seek bar's range uses the same units as the player's
		// position.
		seekBar.setMax(mediaPlayer.getDuration());
		Message msg = new Message();
		msg.arg1 = 17;
		// Queues a message with arg1 17 for controlHandler, to arrive 5000 ms after playback
		// starts.
		controlHandler.sendMessageDelayed(msg, 5000l);
		Logger.info("mediaPlayer", "onPrepared");
	}

	private Handler controlHandler = new MediaControlsHideHandler(this);

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		Logger.debug("执行触摸事件：：：", "action   为：：：" + action);
		if (action == MotionEvent.ACTION_DOWN
				&& seekBar.getVisibility() == View.VISIBLE) {
			seekBar.setVisibility(View.GONE);
		} else if (action == MotionEvent.ACTION_DOWN) {
			seekBar.setVisibility(View.VISIBLE);
			Message msg = new Message();
			msg.arg1 = 17;
			controlHandler.sendMessageDelayed(msg, 5000l);
		}
		return false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Logger.info("mediaPlayer", "surface changed");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		preparePlayer();
		Logger.info("mediaPlayer", "surface created");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.info("mediaPlayer", "surface destroyed");
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			releaseTimers();
		}
	}
}
