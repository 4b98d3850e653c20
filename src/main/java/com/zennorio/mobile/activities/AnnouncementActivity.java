/*
 * Shows a full-screen image notice: loads the picture named by the PIC_URL intent extra into one
 * ImageView through FinalBitmap and closes on the first key release. The image_position extra
 * serves as the page key under which onPause reports how many seconds the notice stayed open,
 * counted from onResume.
 */
package com.zennorio.mobile.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.ServerApi;

import net.tsz.afinal.FinalBitmap;

public class AnnouncementActivity extends BaseActivity {

	private ImageView imageView;
	private String picUrl;
	private FinalBitmap bitmap;
	private String imagePosition;

	private long pageStartTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcenment_pic);
		bitmap = FinalBitmap.create(this);
		imageView = (ImageView) findViewById(R.id.announcent_image);
		picUrl = getIntent().getStringExtra("PIC_URL");
		imagePosition = getIntent().getStringExtra("image_position");
		bitmap.display(imageView, picUrl);
	}

	// 任意按键抬起即关闭页面
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Finishes first, then still passes the event up so BaseActivity's key mapping sees the
		// release.
		finish();
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.b.b("AnnouncementActivity");
		if (pageStartTime != 0) {
			ServerApi.recordPageStay(imagePosition, pageStartTime, (System.currentTimeMillis() - pageStartTime) / 1000);
			pageStartTime = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		pageStartTime = System.currentTimeMillis();
		com.umeng.a.b.a("AnnouncementActivity");
	}
}
