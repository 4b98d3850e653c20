/*
 * Follows three kinds of report sent to ApiServer. The first is screen stay times, collected while
 * screens run and sent by SendPageStatsTimesService. The second is a crash file written by
 * CrashHandler and uploaded when WelcomeActivity next starts. The third is an API error that is
 * both toasted and logged. Pending page stats and the crash file name live in the set_xml
 * preferences, and the tests check those entries are emptied once the upload went through.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import com.zennorio.mobile.activities.AboutActivity;
import com.zennorio.mobile.activities.MainActivity;
import com.zennorio.mobile.activities.WelcomeActivity;
import com.zennorio.mobile.core.CrashHandler;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.service.SendPageStatsTimesService;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.ApiServer;

public class PageStatsAndCrashUploadTest extends AppTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The app's own preferences file, read to confirm that uploaded entries are cleared.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("set_xml", 0);

	/**
	 * Real time passes during the sleep, so the screen logs a stay of about three seconds before
	 * it pauses.
	 */
	private static void stay(ActivityController<?> screen) throws Exception {
		screen.setup();
		Thread.sleep(3000);
		screen.pause();
	}

	@Test
	public void staysOfTwoScreensReachTheStandInAndAreCleared() throws Exception {
		login(PHONE);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
		stay(main);
		stay(Robolectric.buildActivity(AboutActivity.class));
		// Destroying the main screen is what starts the stats service.
		main.stop().destroy();
		Intent started;
		// Skips recorded starts of other services until the stats service's start; the loop has no
		// body.
		while (!(started = shadowOf(app).getNextStartedService()).getComponent().getClassName()
				.equals(SendPageStatsTimesService.class.getName()))
			;
		// Robolectric only records service starts, so the service is built and run here.
		Robolectric.buildService(SendPageStatsTimesService.class, started).create().startCommand(0, 1);
		await(() -> ApiServer.pageStats.size() == 2);
		// One entry per screen, expected in this order of page codes.
		assertEquals("A", ApiServer.pageStats.get(0).getString("page"));
		assertEquals("GH", ApiServer.pageStats.get(1).getString("page"));
		// Polls until the pending stats entry is empty after the upload; the page list entry must
		// be empty as well.
		await(() -> prefs.getString("show_time_pages_info", "").isEmpty());
		assertEquals("", prefs.getString("show_time_pages", ""));
	}

	@Test
	public void crashIsUploadedOnTheNextStartAndItsFileRemoved() throws Exception {
		login(PHONE);
		MyUser.getInstances(app).setOnceLogin(true);
		// A no-op default handler is installed before CrashHandler.init; the thread below sets no
		// handler of its own, so its exception goes to whichever default is in effect after init.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
		});
		CrashHandler.getInstance().init(app);
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crash.start();
		// Joining ensures the crash file and its preference entry exist before they are read.
		crash.join();
		File file = new File(prefs.getString("error_log_file_name", ""));
		// The preference holds the path of the crash file written for this exception.
		assertTrue(file.getPath().contains("/crash/crash-") && file.exists());

		// Starting the welcome screen triggers the upload of the stored crash.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		await(() -> ApiServer.errorLogs.size() == 1);
		// The crash is sent with error code 11111, and its stack text in exception_file.
		assertEquals("11111", ApiServer.errorLogs.get(0).getString("errorcode"));
		assertTrue(ApiServer.errorLogs.get(0).getString("exception_file").contains("IllegalStateException: boom"));
		await(() -> !file.exists());
		assertEquals("", prefs.getString("error_log_file_name", ""));
	}

	@Test
	public void apiErrorIsToastedAndReported() throws Exception {
		login(PHONE);
		// The reset comes after login, so MainActivity's first request fails with -102, which is
		// both logged to ApiServer and shown as a toast.
		ApiServer.reset();
		Robolectric.buildActivity(MainActivity.class).setup();
		await(() -> !ApiServer.errorLogs.isEmpty());
		assertEquals("-102", ApiServer.errorLogs.get(0).getString("errorcode"));
		assertEquals("登录已失效，请重新登录（错误码：-102）", toast());
	}
}
