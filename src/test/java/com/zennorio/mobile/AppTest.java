package com.zennorio.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.zennorio.mobile.core.ConfigListener;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.core.ServerApi;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.ApiServer;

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
		Context context = RuntimeEnvironment.getApplication();
		String auth = DesUtils.encrypt("mobile=" + phone);
		HttpURLConnection sms = (HttpURLConnection) new URL("http://data.service.example/api.php?c=Client&a=sendsms&auth="
				+ URLEncoder.encode(auth, "UTF-8") + "&verify=" + Md5Util.signString(auth)).openConnection();
		try (InputStream in = sms.getInputStream()) {
			in.readAllBytes();
		}
		boolean[] done = new boolean[1];
		ServerApi.loginWithPhone(context, new ConfigListener() {
			public void onSuccess() {
			}

			public void onPrepare() {
				done[0] = true;
			}

			public void onError(int code, String msg) {
				throw new AssertionError(code + " " + msg);
			}
		}, phone, ApiServer.lastSmsCode(phone));
		await(() -> done[0]);
	}
}
