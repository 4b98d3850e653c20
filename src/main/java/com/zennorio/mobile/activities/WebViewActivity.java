/*
 * Shows the URL from the H5_URL extra in a WebView with JavaScript enabled, zoom off and caching
 * off, and lets a gamepad drive the page. dispatchKeyEvent sends every key through handleKey
 * first. handleKey re-sends gamepad B or BACK as a back key and A as a center key. onKeyUp
 * finishes the activity on back, B or BACK, and swallows Y. onResume records resumeTime and
 * onPause clears it.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zennorio.mobile.GameActivity;
import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;
import com.umeng.cache.b;

public class WebViewActivity extends BaseActivity {

	private WebView webView;
	private long resumeTime;
	ProgressBar progressBar;

	/**
	 * 处理按键
	 */
	private boolean handleKey(KeyEvent event) {
		boolean handled = false;

		int keycode = KeyEventMapper.translateKeyCode(event);
		int action = event.getAction();
		// 手柄按键位码，转换为返回键或确认键
		int button = KeyCodeMapper.keyMap.get(keycode);

		// Only these three buttons are translated; any other key returns false and goes on to the
		// normal dispatch.
		if (button == GameActivity.XINPUT_GAMEPAD_B || button == GameActivity.XINPUT_GAMEPAD_BACK) {
			// The new KeyEvent keeps the original action, so a pad press gives a back key down and
			// a pad release gives a back key up.
			this.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
			handled = true;
		} else if (button == GameActivity.XINPUT_GAMEPAD_A) {
			this.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER));
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (handleKey(event)) {
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview_activity);
		Intent intent = getIntent();
		String url = intent.getStringExtra("H5_URL");
		progressBar = (ProgressBar) findViewById(R.id.webview_progressBar);
		webView = (WebView) findViewById(R.id.webView);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true);

		settings.setDefaultTextEncodingName("utf-8");

		settings.setSupportZoom(false);

		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Page scripts reach WebJavascriptInterface through the name given here.
		webView.addJavascriptInterface(new WebJavascriptInterface(this), "DomyGame");
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewUrlClient(this));
		webView.setWebChromeClient(new WebProgressClient(this));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.info("event.getAction()==" + event.getAction() + "---" + KeyEvent.KEYCODE_BACK);
		int keycode = KeyEventMapper.translateKeyCode(event);
		int button = KeyCodeMapper.keyMap.get(keycode);
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || button == GameActivity.XINPUT_GAMEPAD_B
				|| button == GameActivity.XINPUT_GAMEPAD_BACK) {
			finish();
			return true;
		} else if (GameActivity.XINPUT_GAMEPAD_Y == button) {
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		b.b("WebViewActivity");
		b.a(this);
		if (resumeTime != 0) {
			resumeTime = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeTime = System.currentTimeMillis();
		b.a("WebViewActivity");
		b.b(this);
	}

}
