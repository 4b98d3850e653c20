/*
 * Displays a game's screenshots in a full-screen pager driven by gamepad keys. onCreate reads the
 * screenshot URLs from the static GameDetailActivity.gameDetail and opens the pager at the index
 * passed as the postion_flag extra. It also registers a HideViewsReceiver, which stays registered
 * until onDestroy. Each page change updates the "n/total" label and asks the Universal Image
 * Loader to fill that page's image view. Shoulder and thumb keys step between pages within bounds,
 * A is re-sent as a D-pad centre press, and B closes the screen.
 */
package com.zennorio.mobile.activities;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.adapters.PicPagerAdapter;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.ScaleAnimationHelper;
import com.zennorio.mobile.entity.GameDetailPicEntity;

import net.tsz.afinal.FinalBitmap;

public class PicActivity extends FragmentActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener, View.OnFocusChangeListener {

	private TextView pageIndexText;
	private int currentPosition = 0;
	LinearLayout flagLayout;
	private GameDetailPicEntity picEntity;
	ImageView leftArrow;
	ImageView rightArrow;
	private GloudApplication app;
	private HideViewsReceiver receiver;
	private ViewPager viewPager;
	/**
	 * FinalBitmap对象
	 */
	private FinalBitmap bitmapLoader;
	private ScaleAnimationHelper animationHelper;
	private PicPagerAdapter pagerAdapter;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;

	/**
	 * The loading, empty-URI and failure states all show the same loading drawable. Images are
	 * cached both in memory and on disk, so revisiting a page can be served from the cache.
	 */
	private void initImageLoader() {
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.loading)
				.showImageOnFail(R.drawable.loading)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Scales from 1.15x back to normal size over 100 ms, the reverse of zoomIn.
	 */
	private void zoomOut(View view) {
		animationHelper.setParams(1.15f, 1.0f, 1.15f, 1.0f,
				100);
		view.startAnimation(animationHelper.createAnimation());
	}

	private void zoomIn(View view) {
		// Called before scaling so the enlarged arrow is drawn above its sibling views instead of
		// behind them.
		view.bringToFront();
		animationHelper.setParams(1.0f, 1.15f, 1.0f, 1.15f,
				100);
		view.startAnimation(animationHelper.createAnimation());
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic);
		animationHelper = new ScaleAnimationHelper();
		app = new GloudApplication();
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageIndexText = (TextView) findViewById(R.id.flag_tv);
		flagLayout = (LinearLayout) findViewById(R.id.flag_layout);
		leftArrow = (ImageView) findViewById(R.id.left_button_jiantou);
		rightArrow = (ImageView) findViewById(R.id.rigth_button_jiantou);
		IntentFilter intentFilter = new IntentFilter(
				"cn.example.client.picActivty");
		// Must stay paired with the unregisterReceiver call in onDestroy, or the receiver outlives
		// the activity.
		receiver = new HideViewsReceiver(this);
		registerReceiver(receiver, intentFilter);
		initImageLoader();
		viewPager.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		bitmapLoader = FinalBitmap.create(this);
		// Falls back to the first screenshot when the extra is missing.
		currentPosition = getIntent().getIntExtra("postion_flag", 0);
		// Reads a static field, so GameDetailActivity must have loaded a game before this screen
		// opens.
		picEntity = GameDetailActivity.gameDetail.getPic();
		pagerAdapter = new PicPagerAdapter(this, picEntity);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPosition);
		// On a freshly set adapter, setCurrentItem(0) does not change the page, so onPageSelected
		// is not fired for index 0. This branch does that work by hand. Any other starting index
		// reaches onPageSelected through the listener.
		if (currentPosition == 0) {
			pageIndexText
					.setText((currentPosition + 1) + "/" + picEntity.getScreenshot().length);
			View view = pagerAdapter.getmViews().get(0);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.pic_item_image);
			imageLoader.displayImage(picEntity.getScreenshot()[0], imageView, displayOptions);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.left_button_jiantou:

				if(hasFocus){
					zoomIn(v);
				}else{
					zoomOut(v);
				}
				break;
			case R.id.rigth_button_jiantou:
				if(hasFocus){
					zoomIn(v);
				}else{
					zoomOut(v);
				}
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int code = KeyEventMapper.translateKeyCode(event);
		int key = KeyCodeMapper.keyMap.get(code);

		// Any key press while either arrow is hidden restores both arrows and the page label
		// before the key itself is handled.
		if (leftArrow.getVisibility() == View.GONE
				|| rightArrow.getVisibility() == View.GONE) {
			this.leftArrow.setVisibility(View.VISIBLE);
			this.rightArrow.setVisibility(View.VISIBLE);
			flagLayout.setVisibility(View.VISIBLE);

		}

		// values are the mapped key codes from KeyCodeMapper
		switch (key) {
			case GameActivity.XINPUT_GAMEPAD_RIGHT_SHOULDER:
			case GameActivity.XINPUT_GAMEPAD_LEFT_THUMB:
				// Clamped to the last index. With 4 screenshots, pressing forward on index 3 stays
				// on 3. Right shoulder and left thumb both move forward.
				this.viewPager.setCurrentItem(Math.min(viewPager.getCurrentItem() + 1,
						viewPager.getAdapter().getCount() - 1));
				Logger.logInfo("TAG", String.valueOf(Math.min(viewPager.getCurrentItem()+1,
						viewPager.getAdapter().getCount()-1)));
				return true;
			case GameActivity.XINPUT_GAMEPAD_LEFT_SHOULDER:
			case GameActivity.XINPUT_GAMEPAD_RIGHT_THUMB:
				// Clamped at 0, so pressing back on the first page leaves it in place.
				this.viewPager.setCurrentItem(Math.max(viewPager.getCurrentItem() - 1, 0));
				return true;
			case GameActivity.XINPUT_GAMEPAD_A:
				// Re-dispatched with the same action as a D-pad centre event, so the focused view
				// treats A as a confirm press.
				dispatchKeyEvent(new KeyEvent(event.getAction(),
						KeyEvent.KEYCODE_DPAD_CENTER));
				return true;
			// Y is consumed so it gets no default handling.
			case GameActivity.XINPUT_GAMEPAD_Y:
				return true;

			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int code = KeyEventMapper.translateKeyCode(event);
		int key = KeyCodeMapper.keyMap.get(code);
		// B closes the screen on key up and START is consumed. Every other key falls through to
		// the superclass.
		if (key == GameActivity.XINPUT_GAMEPAD_B) {
			finish();
		} else if (key == GameActivity.XINPUT_GAMEPAD_START) {
			// consumed without further action
		} else {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// position is zero-based but shown one-based: position 2 of 5 screenshots reads 3/5.
		pageIndexText
				.setText((position + 1) + "/" + picEntity.getScreenshot().length);
		// Looks up the adapter's prebuilt page view by index, so getmViews must hold one view for
		// each screenshot.
		View view = pagerAdapter.getmViews().get(position);
		ImageView imageView = (ImageView) view.findViewById(R.id.pic_item_image);
				imageLoader.displayImage(picEntity.getScreenshot()[position], imageView, displayOptions);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b("PICActivity");
		com.umeng.a.b.a(PicActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.a("PICActivity");
		com.umeng.a.b.b(PicActivity.this);
	}

}
