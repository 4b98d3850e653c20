package com.zennorio.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.zennorio.mobile.activities.GameDetailActivity;
import com.zennorio.mobile.core.ServerApi;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import standin.ApiServer;
import standin.StartApp;

/** Base of the job tests: the API stand-in running, the app's hosts pointed at it, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The stand-in's seeded account. */
	protected static final String PHONE = "13800138000";

	@BeforeClass
	public static void startStandins() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "8081");
		ApiServer.start();
	}

	@Before
	public void resetStandins() {
		ApiServer.reset();
		// each test is a fresh app process: no earlier tap or game start
		ReflectionHelpers.setStaticField(ServerApi.class, "lastClickTime", 0L);
		GameDetailActivity.lastStartTime = 0;
	}

	/** The text of the latest toast (the app's toasts have their own view). */
	protected static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
	}

	/** The text of a TextView of an activity. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The message of the latest dialog. */
	protected static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
	}

	/** Logs in and opens the detail of a game as the lists do, waiting until it is shown. */
	protected static GameDetailActivity openDetail(String gameId) throws Exception {
		login(PHONE);
		GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class,
				new Intent().putExtra("game_id", gameId)).setup().get();
		TextView name = activity.findViewById(R.id.gamedetail_game_name);
		await(() -> name.length() > 0);
		return activity;
	}

	/** Runs the main looper (advancing its clock) until done holds; fails after 15 s. */
	protected static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Logs in by phone with the code that the stand-in sends, through the app's ServerApi. */
	protected static void login(String phone) throws Exception {
		StartApp.login(phone);
	}
}
