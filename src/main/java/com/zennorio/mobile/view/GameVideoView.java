/*
 * Plays the first video of a GameDetailPicEntity in a SurfaceView with a MediaPlayer, showing the
 * first screenshot as a cover until play is pressed. initView inflates the layout, wires the play
 * button to onClick, registers this view as the SurfaceHolder callback and attaches the seek bar
 * listener. play builds a new MediaPlayer on each call and prepares it asynchronously. It hands
 * preparation, completion and errors to listener classes bound to this view. The surface callbacks
 * save the position when the surface goes away during playback and resume from it on a new
 * surface; endStop stops and releases the player, and initPlay does nothing.
 */
package com.zennorio.mobile.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.entity.GameDetailPicEntity;

import net.tsz.afinal.FinalBitmap;

public class GameVideoView extends FrameLayout implements SurfaceHolder.Callback,
		View.OnClickListener, ViewStateInterface {

	private ImageView play_button;
	SeekBar seekBar;
	private SurfaceView surfaceView;
	private ProgressBar progressBar;
	private SurfaceHolder holder;
	private GameDetailPicEntity container;
	MediaPlayer mediaPlayer;
	private ImageView game_image;
	private Context context;
	/**
	 * Playback position in milliseconds, saved by surfaceDestroyed; zero means there is nothing to
	 * resume.
	 */
	private int currentPosition;
	boolean isPlaying;
	private View rootView;
	private FinalBitmap bitmap;

	public GameVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public GameVideoView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public GameVideoView(Context context, GameDetailPicEntity entity) {
		super(context);
		this.context = context;
		container = entity;
		bitmap = FinalBitmap.create(context);
		initView();
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.new_game_videoview_1, this, true);

		surfaceView = (SurfaceView) rootView.findViewById(R.id.surfaceView1);
		seekBar = (SeekBar) rootView.findViewById(R.id.skbProgress);
		game_image = (ImageView) rootView.findViewById(R.id.pic_item_image);
		play_button = (ImageView) rootView.findViewById(R.id.player_button);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		play_button.setOnClickListener(this);
		holder = surfaceView.getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		seekBar.setOnSeekBarChangeListener(change);
		// container and bitmap are set only by the (Context, GameDetailPicEntity) constructor; the
		// other constructors show no screenshot. container must hold at least one screenshot.
		if (container != null) {
			bitmap.display(game_image, container.getScreenshot()[0]);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		// Example: the surface is destroyed at 12000 ms while playing, so the new surface calls
		// play(12000). The value is then reset to 0, so a later surface starts nothing on its own.
		if (currentPosition > 0) {
			play(currentPosition);
			currentPosition = 0;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The player is stopped but kept; the next play call releases it.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			currentPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.stop();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.player_button:
			play(0);
			break;

		}
	}

	/**
	 * Hides the cover and play button and builds a new MediaPlayer on each call, releasing the
	 * earlier one. position is handed to VideoPreparedListener to apply once preparation finishes.
	 */
	protected void play(int position) {
		game_image.setVisibility(View.GONE);
		seekBar.setVisibility(View.VISIBLE);

		progressBar.setVisibility(View.GONE);
		play_button.setVisibility(View.GONE);
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// container is null unless the entity constructor ran; the exception this causes is
			// caught below and only printed.
			mediaPlayer.setDataSource(container.getVideo()[0]);
			mediaPlayer.setDisplay(surfaceView.getHolder());
			Logger.log(".....", "开始装载");
			mediaPlayer.prepareAsync();

			// The listeners are set right after prepareAsync on the same thread. MediaPlayer
			// reports through that thread's looper, so the listeners are in place when preparation
			// completes.
			mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this,
					position));
			mediaPlayer
					.setOnCompletionListener(new VideoCompletionListener(this));
			mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void stop() {
		// A paused or still-preparing player is neither stopped nor released here.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			isPlaying = false;
		}
	}

	/**
	 * Field initializers run before the constructor bodies, so this listener already exists when
	 * initView registers it.
	 */
	private SeekBar.OnSeekBarChangeListener change = new GameVideoSeekBarListener(this);

	@Override
	public void endStop() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			stop();
		}
	}

	@Override
	public void initPlay() {

	}
}
