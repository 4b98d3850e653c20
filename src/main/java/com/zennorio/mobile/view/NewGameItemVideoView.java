/*
 * Plays a game's video inside a details screen. Once a GameDetailPicEntity is present, initView
 * inflates a layout, shows the first screenshot as a thumbnail, and points a VideoView at the
 * first video path. Playback starts only while the stopped flag is false. endStop and initPlay let
 * a host stop playback and later rebuild the layout. Starting playback and updateView both
 * broadcast a "cn.example.client.picActivty" intent with "ishiend" set to true.
 */
package com.zennorio.mobile.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.entity.GameDetailPicEntity;

import net.tsz.afinal.FinalBitmap;

/**
 * 用于显示视频的View，用于游戏详情页
 */
public class NewGameItemVideoView  extends FrameLayout implements
	View.OnClickListener,ViewStateInterface {

	VideoView videoView;// 视频播放的view
	private MediaController mediaController;// 一个已经定义好的视频播放控制器
	private ImageView imageView; //视频缩略图
	private SeekBar skbProgress;
	private ProgressBar bar;
	private ImageView btnPlayUrl;
	private Context context;
	private FinalBitmap bitmap;
	GameDetailPicEntity detailPicEntity;
	boolean stopped = false;
	private View mView;
	Handler handler = new NewVideoHandler(this) ;

	public NewGameItemVideoView(Context context) {
		super(context);
		this.context=context;
		initView();
	}
	/**
	 * Sets the entity before initView, so the layout is built at once; the other constructors
	 * return early until setDetailPicEntity is called.
	 */
	public NewGameItemVideoView(Context context, GameDetailPicEntity entity) {
		super(context);
		this.context = context;
		detailPicEntity = entity;
		initView();
	}
	public NewGameItemVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public NewGameItemVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}


	private void initView() {//初始化控件
			if (detailPicEntity == null) {//没有实体时由setDetailPicEntity创建
				return;
			}
			removeView(mView);//重建时替换旧的布局
			mView = LayoutInflater.from(context).inflate(
					R.layout.new_game_videoview, null);
			this.addView(mView);
			bitmap = FinalBitmap.create(context);
			/* 取得VideoView */
			videoView = (VideoView) mView.findViewById(R.id.surfaceView1);
			/* 建立MediaController */
			mediaController = new MediaController(context);
			//视频的缩略图
			imageView = (ImageView) mView.findViewById(R.id.pic_item_image);
			// Only index 0 of the screenshot and video arrays is used; an empty array throws
			// ArrayIndexOutOfBoundsException here or on the next line.
			bitmap.display(imageView, detailPicEntity.getScreenshot()[0]);

			videoView.setVideoPath(detailPicEntity.getVideo()[0]);
			bar = (ProgressBar) mView.findViewById(R.id.progressBar1);
			skbProgress = (SeekBar) mView.findViewById(R.id.skbProgress);
			btnPlayUrl = (ImageView) mView.findViewById(R.id.player_button);
		// Makes the layout and thumbnail visible; the block below hides the thumbnail again when
		// playback starts, so it stays visible only while stopped.
		if(mView.getVisibility()==View.GONE||imageView.getVisibility()==View.GONE){
			mView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
		}
		// stopped starts false, so the first build begins playback immediately.
		if(!stopped){//未停止时播放
			videoView.start();
			bar.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
			Intent intent = new Intent("cn.example.client.picActivty");
			intent.putExtra("ishiend", true);
			context.sendBroadcast(intent);
		}
		// Fresh listener objects are attached on every build, replacing those of the previous
		// layout's VideoView.
		videoView.setOnPreparedListener(new NewVideoPreparedListener(this));
		videoView.setOnCompletionListener(new NewVideoCompletionListener(this));
		videoView.setOnErrorListener(new NewVideoErrorListener(this));
	}
	
	/**
	 * Shows the seek bar reset to 0 and the spinner, hides the thumbnail and play button, and
	 * sends the same broadcast as starting playback.
	 */
	final void updateView(){
		skbProgress.setVisibility(View.VISIBLE);
		skbProgress.requestFocus();
		skbProgress.setProgress(0);
		bar.setVisibility(View.VISIBLE);
		Intent intent = new Intent("cn.example.client.picActivty");
		imageView.setVisibility(View.GONE);
		btnPlayUrl.setVisibility(View.GONE);
		intent.putExtra("ishiend", true);
		
		context.sendBroadcast(intent);
	}
	
	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void endStop(){
		Logger.info("GameItemVideo", "endStop is  going");
		// Acts only while playing; a paused or unstarted video leaves stopped false, so a later
		// initPlay rebuilds nothing.
		if(videoView!=null&&videoView.isPlaying()!=false){
		if(videoView.isPlaying()){
			videoView.stopPlayback();}
			stopped = true;
		}
	}
	@Override
	public void initPlay(){
		Logger.info("GameItemVideo", "initPlay is  going");
		// initView runs while stopped is still true, so the rebuilt view shows the thumbnail
		// without calling start; stopped is cleared only after it returns.
		if(stopped){
			System.out.println("mediaplayer  buwei  isplaying");
			initView();
			stopped = false;
		}
	}
	public GameDetailPicEntity getDetailPicEntity() {
		return detailPicEntity;
	}
	/**
	 * The layout is built only on the first entity; a later one is stored but shown only after an
	 * initPlay rebuild.
	 */
	public void setDetailPicEntity(GameDetailPicEntity detailPicEntity) {
		this.detailPicEntity = detailPicEntity;
		if (mView == null) {
			initView();
		}
	}
}
