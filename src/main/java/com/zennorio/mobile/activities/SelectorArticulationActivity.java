/*
 * Lets the user pick one of three video quality levels and stores the choice in the "set_xml"
 * preferences. Each button index pairs with an entry of bitrates, and highlightBitrate redraws all
 * three buttons so only the stored choice looks selected. A tap writes a level number and a
 * bitrate, then highlights again. Back or the remote B key closes the screen, and the time spent
 * on it is reported on pause.
 */
package com.zennorio.mobile.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.core.DensityUtil;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.core.ToastHelper;
import com.umeng.analytics.MobclickAgent;

public class SelectorArticulationActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout goBackLayout;
	private ImageView[] qualityButtons = new ImageView[3];
	private TextView[] texts = new TextView[3];
	private long resumeTime;
	private MyUser user;
	private SharedPreferences prefs;
	/**
	 * Lined up by index with qualityButtons and texts: 0 is 7000, 1 is 4200 and 2 is 2600.
	 */
	private int[] bitrates = new int[]{7000, 4200, 2600};
	private int currentBitrate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_fps);
		prefs = getSharedPreferences("set_xml", MODE_PRIVATE);
		// Falls back to 2600, the lowest option, when no bitrate has been stored.
		currentBitrate = prefs.getInt("perf_key_video_bitrate", 2600);
		user = MyUser.getInstances(this);
		initViews();
	}

	private void initViews() {
		goBackLayout = (RelativeLayout) findViewById(R.id.select_fps_goback);
		goBackLayout.setOnClickListener(this);
		qualityButtons[0] = (ImageView) findViewById(R.id.select_fps_max);
		qualityButtons[1] = (ImageView) findViewById(R.id.select_fps_h);
		qualityButtons[2] = (ImageView) findViewById(R.id.select_fps_n);
		texts[0] = (TextView) findViewById(R.id.select_fps_max_text);
		texts[1] = (TextView) findViewById(R.id.select_fps_h_text);
		texts[2] = (TextView) findViewById(R.id.select_fps_n_text);
		for (int i = 0; i < qualityButtons.length; i++) {
			qualityButtons[i].setOnClickListener(this);
		}
		// Draws the initial selection from the stored bitrate. A stored value that matches none of
		// the three leaves every button unselected.
		highlightBitrate(currentBitrate);
	}

	private float touchDownX = 0;
	private float touchDownY = 0;
	private int selectedIndex = 0;
	private int lastIndex = 0;

	/**
	 * 设置选中, 传入的bitrate，必须是3个定义好的
	 * 
	 * @param bitrate
	 */
	private void highlightBitrate(int bitrate) {
		for (int i = 0; i < 3; i++) {
			if (bitrates[i] == bitrate) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) texts[i].getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				texts[i].setLayoutParams(layoutParams);
				qualityButtons[i].setBackgroundResource(R.drawable.select_fps_background);
			} else {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) texts[i].getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
				layoutParams.bottomMargin = DensityUtil.dip2px(this, 20);
				texts[i].setLayoutParams(layoutParams);
				qualityButtons[i].setBackgroundResource(R.drawable.no_select_fps_background);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_fps_goback:
			finish();
			break;
		case R.id.select_fps_max:
			// Level numbers run opposite to the array index: max writes 2, h writes 1 and n writes
			// 0. Each key is committed with its own synchronous commit before the highlight
			// changes.
			prefs.edit().putInt("VideoBitrate", 2).commit();
			prefs.edit().putInt("perf_key_video_bitrate", 7000)
					.commit();
			highlightBitrate(7000);
			ToastHelper.makeToast(this, "设置当前清晰度为：高清", Toast.LENGTH_SHORT).show();
			break;
		case R.id.select_fps_h:
			prefs.edit().putInt("VideoBitrate", 1).commit();
			prefs.edit().putInt("perf_key_video_bitrate", 4200)
					.commit();
			highlightBitrate(4200);
			ToastHelper.makeToast(this, "设置当前清晰度为：标清", Toast.LENGTH_SHORT).show();
			break;
		case R.id.select_fps_n:
			prefs.edit().putInt("VideoBitrate", 0).commit();
			prefs.edit().putInt("perf_key_video_bitrate", 2600)
					.commit();
			highlightBitrate(2600);
			ToastHelper.makeToast(this, "设置当前清晰度为：流畅", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// The gamepad mapping is used only to spot B. The system Back key is matched on the raw
		// key code.
		int mappedKey = KeyEventMapper.translateKeyCode(event);
		mappedKey = KeyCodeMapper.keyMap.get(mappedKey);
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || mappedKey == GameActivity.XINPUT_GAMEPAD_B) {
			finish();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SelectArticulationActivity");
		MobclickAgent.onResume(this);
		resumeTime = System.currentTimeMillis();
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("SelectArticulationActivity");
		MobclickAgent.onPause(SelectorArticulationActivity.this);
		// Stay length is in whole seconds, so 65400 ms gives 65. Resetting resumeTime to 0 stops a
		// second pause without a resume from reporting again.
		if (resumeTime != 0) {
			ServerApi
					.recordPageStay("GC", resumeTime, (System.currentTimeMillis() - resumeTime) / 1000);
			resumeTime = 0;
		}
	}
}
