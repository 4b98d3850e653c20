/*
 * Shows a game's first screenshot under a play button over a SurfaceView, and drives a VideoPlayer
 * for the first video of a GameDetailPicEntity. initView does nothing until an entity is present,
 * so either the entity constructor or setDetailPicEntity must supply one. Each later initView call
 * swaps in a fresh layout and a new player. initPlay and endStop, from ViewStateInterface, rebuild
 * and release on demand, and the stopped flag records that endStop released a playing player. Play
 * clicks go through PlayButtonClickListener and seek changes through VideoSeekBarListener, both
 * bound to this view, while updateView restores the seek bar.
 */
package com.zennorio.mobile.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.zennorio.mobile.R;
import com.zennorio.mobile.activities.VideoPlayer;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.entity.GameDetailPicEntity;

import net.tsz.afinal.FinalBitmap;

public class GameItemVideoView extends FrameLayout implements View.OnClickListener,
		ViewStateInterface {
	private View mView;
	VideoPlayer player;
	ImageView imageView;
	SeekBar skbProgress;
	ProgressBar bar;
	ImageView btnPlayUrl;
	private boolean stopped = false;

	/**
	 * Built during field initialization, so it exists even when initView returns early for lack of
	 * an entity.
	 */
	Handler handler = new VideoHandler(this);

	private Context context;

	private GameDetailPicEntity detailPicEntity;
	private SurfaceView surfaceView;
	private FinalBitmap bitmap;

	public GameItemVideoView(Context context, GameDetailPicEntity detailPicEntity) {
		super(context);
		this.context = context;
		this.detailPicEntity = detailPicEntity;
		initView();
	}

	public GameItemVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public GameItemVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public GameItemVideoView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		// Built once detailPicEntity is set; setDetailPicEntity builds a view made without it.
		if (detailPicEntity == null) {
			return;
		}
		// A rebuild replaces the earlier layout and releases its player.
		removeView(mView);
		if (player != null) {
			player.release();
		}
		mView = LayoutInflater.from(context).inflate(R.layout.game_video, null);
		addView(mView);
		bitmap = FinalBitmap.create(context);
		surfaceView = (SurfaceView) mView.findViewById(R.id.surfaceView1);
		imageView = (ImageView) mView.findViewById(R.id.pic_item_image);
		// The entity must hold at least one screenshot and one video; only index 0 of each is
		// used.
		bitmap.display(imageView, detailPicEntity.getScreenshot()[0]);
		btnPlayUrl = (ImageView) mView.findViewById(R.id.player_button);
		btnPlayUrl.setOnClickListener(new PlayButtonClickListener(this));
		skbProgress = (SeekBar) mView.findViewById(R.id.skbProgress);
		// Stays hidden until updateView shows it again, reset to zero.
		skbProgress.setVisibility(View.GONE);
		bar = (ProgressBar) mView.findViewById(R.id.progressBar1);
		player = new VideoPlayer(surfaceView, skbProgress, context,
				detailPicEntity.getVideo()[0]);

		// Forces the new layout and its cover image visible in case the layout declares either as
		// GONE.
		if (mView.getVisibility() == View.GONE
				|| imageView.getVisibility() == View.GONE) {
			mView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
		}
		skbProgress.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
	}

	/**
	 * Every branch rebuilds through initView, which replaces the layout and releases the old
	 * VideoPlayer for a new one. The flag set by endStop is cleared here.
	 */
	@Override
	public void initPlay() {
		Logger.log("GameItemVideo", "initPlay is  going");
		// player is assigned only in initView, so initPlay and endStop require an entity to have
		// been supplied first.
		if (player.mediaPlayer != null) {
			System.out.println("mediaplayer  buwei  null");
			if (stopped) {
				System.out.println("mediaplayer  buwei  isplaying");
				initView();
				stopped = false;
			} else {
				initView();
			}
		} else {
			Logger.d("mediaPlayer", "initPlay    不为空");
			initView();
		}
	}

	/**
	 * Brings back the seek bar that initView hides, with progress reset to zero, focus requested
	 * and the bar drawn above its siblings.
	 */
	final void updateView() {
		skbProgress.setVisibility(View.VISIBLE);
		skbProgress.requestFocus();
		skbProgress.setProgress(0);
		skbProgress.bringToFront();

	}

	@Override
	public void endStop() {
		Logger.log("GameItemVideo", "endStop is  going");
		if (player.mediaPlayer != null) {
			// Only a playing player is released; a paused one stays as it is, and stopped keeps
			// its value.
			if (player.isPlaying()) {
				Logger.d("mediaPlyer.....>", "mediaPlyer    正在使用。。。。。");
				player.release();
				skbProgress.setVisibility(View.GONE);
				stopped = true;
			}

		} else {
			Logger.d("mediaPlyer.....>", "mediaPlyer    是空的。。。");

		}
	}

	@Override
	public void onClick(View v) {
		player.play();

	}

	public GameDetailPicEntity getDetailPicEntity() {
		return detailPicEntity;
	}

	public void setDetailPicEntity(GameDetailPicEntity detailPicEntity) {
		this.detailPicEntity = detailPicEntity;
		// Builds only when no layout exists yet. An entity set later is stored, and it appears at
		// the next initPlay rebuild.
		if (mView == null) {
			initView();
		}
	}

}
