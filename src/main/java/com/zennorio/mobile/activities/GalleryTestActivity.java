/*
 * Test screen that fills a GloudGallery with games from the server. onCreate binds the views,
 * creates a bitmap loader and the adapter, then calls loadGames. loadGames sends an encrypted and
 * signed gamelist request, passing this activity and the context to its callback. A checkbox
 * listener and a gallery selection listener are attached afterwards. The back key closes the
 * screen.
 */
package com.zennorio.mobile.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.HttpRequestTask;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import com.zennorio.mobile.entity.GameEntity;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.view.GloudGallery;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

public class GalleryTestActivity extends BaseActivity {
	GloudGallery gallery;
	GalleryAdapter galleryAdapter;
	CheckBox selectCheckBox;
	FinalBitmap bitmapLoader;
	List<GameEntity> games;

	/**
	 * Uses the same auth and verify scheme as the FAQ screen, but with forced=1 and the platform
	 * id from ServerApi.getPlatform instead of a device serial. Failed encryption is only printed,
	 * and the request still goes out.
	 */
	public void loadGames(Context context) {
		MyUser user = MyUser.getInstances(context);

		AjaxParams params = new AjaxParams();
		params.put("c", "Client");
		params.put("a", "gamelist");

		String res = "";
		if (GloudApplication.resolution == null) {
			res = user.getRes();
		} else {
			res = GloudApplication.resolution;
		}

		StringBuffer paramss = new StringBuffer();
		paramss.append("deviceid=" + user.getUuid());
		paramss.append("&token=" + user.getToken());
		paramss.append("&res=" + res);
		paramss.append("&forced=1");
		paramss.append("&pid=" + ServerApi.getPlatform(context));
		// the session token is masked before logging
		Logger.log("获取所有游戏传递参数：", "paramss:-->"
				+ paramss.toString().replace("&token=" + user.getToken(), "&token=***"));
		try {
			String des = DesUtils.encrypt(paramss.toString());
			params.put("auth", des);
			String md5 = Md5Util.signString(des);
			params.put("verify", md5);
			Logger.log("DES-->", "des:" + des + "md5:" + md5);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		new HttpRequestTask(context, "http://data.example/api.php", params, false,
				new GalleryGameListCallback(this, context)).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_text_gallery);

		bitmapLoader = FinalBitmap.create(this);
		gallery = (GloudGallery) findViewById(R.id.test_gallery);
		selectCheckBox = (CheckBox) findViewById(R.id.test_is_select);
		galleryAdapter = new GalleryAdapter(this, this);
		gallery.setAdapter(galleryAdapter);
		// Runs after setAdapter, so the adapter already exists when the request is made.
		loadGames(this);

		selectCheckBox.setOnCheckedChangeListener(new GalleryCheckedListener(
				this));

		gallery.setOnItemSelectedListener(new GallerySelectionListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the back key is handled. Any other key returns false without calling
		// super.onKeyDown, so the activity's default handling of it is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		}
		return handled;
	}
}
