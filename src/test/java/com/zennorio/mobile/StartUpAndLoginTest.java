/*
 * Tests the first start and login: the welcome screen's enter button opens a login dialog, where a
 * phone number gets an SMS code, and the right code, or a visitor login, finishes the welcome
 * screen and opens region choice. loginDialog must run first in each test, since the other helpers
 * read the welcome and dialog fields it sets. Bad input is refused with a toast, and a wrong code
 * is also reported as an error log.
 */
package com.zennorio.mobile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.zennorio.mobile.activities.NewSelectServersActivity;
import com.zennorio.mobile.activities.WelcomeActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import standin.ApiServer;

public class StartUpAndLoginTest extends AppTest {

	private WelcomeActivity welcome;
	private Dialog dialog;

	/** First start: the first-user layout (its guide keys do nothing), its enter button opens the login dialog. */
	private void loginDialog() {
		welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		View enter = welcome.findViewById(R.id.enter_main);
		await(() -> enter.isShown());
		for (int key : new int[] { KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_BUTTON_A })
			welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		enter.performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
	}

	private TextView view(int id) {
		return dialog.findViewById(id);
	}

	private void getCode(String phone) {
		view(R.id.login_input_phone).setText(phone);
		view(R.id.login_code_info).performClick();
	}

	/**
	 * Returns the class of the activity the welcome screen started once it is finishing, which is
	 * how a successful login shows.
	 */
	private String nextScreen() {
		await(() -> welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void phoneLoginWithTheSentCodeLandsOnRegionChoice() {
		loginDialog();
		assertEquals(View.VISIBLE, view(R.id.login_button_youke).getVisibility());
		getCode(PHONE);
		await(() -> ShadowToast.getLatestToast() != null && "验证码已经发送到您的手机，请你输入验证码进行验证登陆！".equals(toast()));
		// The code button stays disabled during the resend countdown.
		assertFalse(view(R.id.login_code_info).isEnabled());
		view(R.id.login_input_code).setText(ApiServer.lastSmsCode(PHONE));
		view(R.id.login_button).performClick();
		assertEquals(NewSelectServersActivity.class.getName(), nextScreen());
		assertEquals(1, welcome.getSharedPreferences("set_xml", 0).getInt("loginFlag", -1));
		// Advancing the main looper sixty seconds runs the countdown out, which restores the
		// button and its resend text.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重新获取验证码", view(R.id.login_code_info).getText().toString());
		assertTrue(view(R.id.login_code_info).isEnabled());
	}

	@Test
	public void unreachableProbeAddressFallsBackToTheSecond() {
		JSONObject site = ReflectionHelpers.getStaticField(ApiServer.class, "site");
		site.getJSONObject("config").put("networktest", "127.0.0.2,127.0.0.1");
		loginDialog();
		// The dialog still opens, so the probe moved on to the second address.
		assertNotNull(view(R.id.login_input_phone));
	}

	@Test
	public void visitorLogin() {
		loginDialog();
		view(R.id.login_button_youke).performClick();
		assertEquals(NewSelectServersActivity.class.getName(), nextScreen());
	}

	@Test
	public void badPhoneNumberIsRefused() {
		loginDialog();
		getCode("12345678901");
		assertEquals("手机号非法", toast());
	}

	@Test
	public void wrongCodeIsToastedAndReported() {
		loginDialog();
		getCode(PHONE);
		await(() -> ApiServer.lastSmsCode(PHONE) != null);
		// Picks a code that can never equal the one sent.
		view(R.id.login_input_code).setText(ApiServer.lastSmsCode(PHONE).equals("000000") ? "000001" : "000000");
		view(R.id.login_button).performClick();
		await(() -> ShadowToast.getLatestToast() != null && "验证码错误或已过期".equals(toast()));
		await(() -> ApiServer.errorLogs.size() == 1);
		assertEquals("1", ApiServer.errorLogs.get(0).getString("errortype"));
		// A failed code leaves the welcome screen open.
		assertFalse(welcome.isFinishing());
	}
}
