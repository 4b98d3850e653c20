/*
 * Exercises the home screen: the user card, the recommendation carousel and the screens its items
 * open, the scrolling notice line, the update offer, and an empty recommendation list. home() logs
 * in, builds MainActivity into the main field and waits for carousel items. tap() clicks the
 * selected item and takes the intent that main recorded, so home() must run first. Robolectric
 * only records the services MainActivity starts, so the tests build and start them by hand.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.zennorio.mobile.activities.AnnouncementActivity;
import com.zennorio.mobile.activities.GameListViewActivity;
import com.zennorio.mobile.activities.MainActivity;
import com.zennorio.mobile.activities.WebViewActivity;
import com.zennorio.mobile.service.SystemAnnouncemtntService;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;

public class HomeScreenTest extends AppTest {

	/**
	 * Set by home() or directly by a test; tap() reads the started intents from it.
	 */
	private MainActivity main;

	private Gallery home() throws Exception {
		login(PHONE);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Gallery gallery = main.findViewById(R.id.gallery1);
		// The carousel fills once the recommendations arrive, so callers always see at least one
		// item.
		await(() -> gallery.getCount() > 0);
		return gallery;
	}

	/** Taps the selected carousel item; the app drops taps less than 800 ms apart. */
	private Intent tap(Gallery gallery) throws Exception {
		Thread.sleep(800);
		gallery.performItemClick(gallery.getSelectedView(), gallery.getSelectedItemPosition(), 0);
		// getNextStartedActivity removes the intent it returns, so each tap yields only its own
		// intent, or null if the click started nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void homeShowsUserCardAndCarousel() throws Exception {
		Gallery gallery = home();
		assertEquals("云游侠客", text(main, R.id.user_name_text));
		assertEquals("银牌用户", text(main, R.id.main_user_level_name));
		// The item selected at start is the one the carousel test taps first.
		assertEquals("周末活动", ((TextView) gallery.getSelectedView().findViewById(R.id.game_gallery_itemt_name)).getText().toString());
		main.findViewById(R.id.phone_button_games).performClick();
		assertEquals(GameListViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void carouselOpensWebPageAndImageNotice() throws Exception {
		Gallery gallery = home();
		Intent web = tap(gallery);
		// The tapped intent is handed to a screen built here, because Robolectric does not launch
		// activities itself.
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
		WebView view = page.findViewById(R.id.webView);
		assertEquals("http://data.example/h5/event.html", shadowOf(view).getLastLoadedUrl());
		// Reporting 100% progress through the page's chrome client is expected to hide the
		// progress bar.
		shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
		assertEquals(View.GONE, page.findViewById(R.id.webview_progressBar).getVisibility());

		// Two steps left move the selection onto the image notice item.
		main.findViewById(R.id.phone_jiantou_left).performClick();
		main.findViewById(R.id.phone_jiantou_left).performClick();
		Intent pic = tap(gallery);
		assertEquals("http://img.example/notice/season.png", pic.getStringExtra("PIC_URL"));
		AnnouncementActivity notice = Robolectric.buildActivity(AnnouncementActivity.class, pic).setup().get();
		ImageView image = notice.findViewById(R.id.announcent_image);
		await(() -> image.getDrawable() != null);
		// Releasing a D-pad key closes the notice screen.
		notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
		assertTrue(notice.isFinishing());
	}

	@Test
	public void marqueeNoticeScrolls() throws Exception {
		home();
		// Takes the earliest service start main recorded, which is expected to be the notice
		// service.
		Intent service = shadowOf(main).getNextStartedService();
		Robolectric.buildService(SystemAnnouncemtntService.class, service).create().startCommand(0, 1);
		TextView notice = main.findViewById(R.id.main_TextView);
		await(() -> notice.getVisibility() == View.VISIBLE);
		assertEquals("周末活动进行中：每玩满一小时额外获得 20 点等级积分！", notice.getText().toString());
		int x = notice.getScrollX();
		// A scroll offset different from the one at display time shows the marquee is moving.
		await(() -> notice.getScrollX() != x);
	}

	@Test
	public void updateOfferedAndDownloaded() throws Exception {
		home();
		await(() -> update() != null);
		Dialog dialog = update();
		// The update dialog's message begins with the offered version.
		assertTrue(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().startsWith("最新版本：1.1"));
		dialog.findViewById(R.id.ok_btn).performClick();
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		// Confirming starts an activity for the downloaded file with the Android package MIME
		// type, which is the installer's intent.
		assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
	}

	private static Dialog update() {
		// Scans every dialog shown so far, because other dialogs may be open too; only a showing
		// one with the update title counts. Returning null lets await keep polling until it
		// appears.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView title = d.findViewById(R.id.title_tv);
			if (d.isShowing() && title != null && title.getText().toString().equals("版本更新"))
				return d;
		}
		return null;
	}

	@Test
	public void noRecommendationsReported() throws Exception {
		// Reflection reaches the private static catalog of ApiServer; clearing its recommends
		// array before login makes the home screen receive an empty list.
		Field catalog = ApiServer.class.getDeclaredField("catalog");
		catalog.setAccessible(true);
		((JSONObject) catalog.get(null)).getJSONArray("recommends").clear();
		login(PHONE);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> !ApiServer.errorLogs.isEmpty());
		// An empty recommendation list is logged with error code 102 and leaves the carousel
		// empty.
		assertEquals("102", ApiServer.errorLogs.get(0).getString("errorcode"));
		assertEquals(0, ((Gallery) main.findViewById(R.id.gallery1)).getCount());
	}
}
