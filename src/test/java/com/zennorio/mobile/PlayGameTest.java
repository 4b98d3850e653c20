/*
 * Plays game 1 through the game screen in Robolectric. startFromDetail opens the game's detail and
 * presses start, and each test builds GameActivity from the intent that start produced. The
 * @Before step puts the device on Wi-Fi and stores a game server and region 1 for the account, so
 * the detail launches without its Wi-Fi dialog. Tests then drive the game through key events,
 * on-screen sticks, its menu and USB pads. Results are read from static state such as
 * KeyCodeMapper.controllers and GameActivity.m_GameInfo, from the set_xml preferences, or from
 * ApiServer.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennorio.mobile.activities.GameDetailActivity;
import com.zennorio.mobile.activities.KeyCodeMapper;
import com.zennorio.mobile.activities.SelectorArticulationActivity;
import com.zennorio.mobile.core.DesUtils;
import com.zennorio.mobile.core.Md5Util;
import com.zennorio.mobile.entity.GamePadInfo;
import com.zennorio.mobile.entity.MyUser;
import com.zennorio.mobile.service.HeartBeatService;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import standin.ApiServer;

/** J8, J16, J20, J24: playing a game through the native client stand-in. */
public class PlayGameTest extends AppTest {
	/**
	 * Application context, used for system services and the set_xml preferences.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void onWifiInRegionOne() throws Exception {
		// A connected Wi-Fi network as the active one keeps the detail screen from asking about
		// Wi-Fi before it launches.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		login(PHONE);
		// as choosing region 1 of the stand-in's region list stores it
		MyUser user = MyUser.getInstances(app);
		user.setGsm("127.0.0.1");
		user.setGsm_port(8081);
		user.setServerRegionId(1);
	}

	@Test
	public void gameStartsFromDetailAndExitReportsGametrack() throws Exception {
		GameActivity game = Robolectric.buildActivity(GameActivity.class, startFromDetail()).setup().get();
		// A hidden logo together with an end time of 0 in the history means the session started
		// and is still running.
		await(() -> game.findViewById(R.id.logoImage).getVisibility() == View.GONE && endTime(1) == 0);

		// Releasing the menu key opens the in-game menu as a dialog list.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
		// Row 1 asks for confirmation; waiting for a cancel button means the confirm dialog has
		// replaced the menu as the latest dialog.
		menu.performItemClick(null, 1, 1);
		await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		// Confirming ends the session: the history then shows a positive end time, and the screen
		// finishes.
		await(() -> endTime(1) > 0);
		assertTrue(game.isFinishing());
	}

	@Test
	public void heartbeatCreditsTheDaysSignIn() throws Exception {
		GameActivity game = Robolectric.buildActivity(GameActivity.class, startFromDetail()).setup().get();
		game.mHandler.sendEmptyMessage(26450); // as 60 s after the accepted gamestart
		// Idling the main looper runs the handler, which starts the heartbeat service; Robolectric
		// only records that start, so the next line builds and runs it.
		shadowOf(getMainLooper()).idle();
		Robolectric.buildService(HeartBeatService.class, shadowOf(game).getNextStartedService()).create().startCommand(0, 1);
		TextView notice = game.findViewById(R.id.TextViewNotice);
		// Both text and visibility are checked, so the reply must have been shown, not only set.
		await(() -> "签到成功".equals(notice.getText().toString()) && notice.getVisibility() == View.VISIBLE);
	}

	@Test
	public void padKeyAndScreenStickBecomePadState() throws Exception {
		GameActivity game = Robolectric.buildActivity(GameActivity.class, startFromDetail()).setup().get();
		// A gamepad-and-joystick device with id 7; the key below names the same id and is tied to
		// it with setDevice.
		InputDevice pad = new InputDevice.Builder().setId(7).setName("Wireless Controller")
				.setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build();
		KeyEvent press = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 7, 0, 0, InputDevice.SOURCE_GAMEPAD);
		shadowOf(press).setDevice(pad);
		game.dispatchKeyEvent(press);
		// The first pad that sends input takes slot 0.
		GamePadInfo slot = KeyCodeMapper.controllers[0];
		assertEquals(GameActivity.XINPUT_GAMEPAD_A, slot.buttons);

		game.findViewById(R.id.isShowButton).performClick();
		// isShowButton reveals the on-screen pad; a width above 0 means the stick has been laid
		// out, so touch coordinates mean something.
		await(() -> game.findViewById(R.id.button_left_yaogan).getWidth() > 0);
		View stick = game.findViewById(R.id.button_left_yaogan);
		long now = SystemClock.uptimeMillis();
		// x = width - 1 is the right edge and y = height / 2 the vertical centre, which should
		// push the left stick fully right: 32767, the largest short.
		stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, stick.getWidth() - 1, stick.getHeight() / 2, 0));
		assertEquals(32767, slot.leftStickX);
		// Stick input leaves the held A button unchanged, so key and stick merge into one pad
		// record.
		assertEquals(GameActivity.XINPUT_GAMEPAD_A, slot.buttons);
		// Showing the on-screen pad is saved in preferences.
		assertTrue(app.getSharedPreferences("set_xml", 0).getBoolean("is_show_button", false));
	}

	@Test
	public void chosenQualityIsReadByTheGame() throws Exception {
		SelectorArticulationActivity quality = Robolectric.buildActivity(SelectorArticulationActivity.class).setup().get();
		// Picks the highest quality option before the game starts.
		quality.findViewById(R.id.select_fps_max).performClick();
		GameActivity game = Robolectric.buildActivity(GameActivity.class, startFromDetail()).setup().get();
		// The game reads the saved choice into the static m_GameInfo as a bitrate of 7000.
		assertEquals(7000, GameActivity.m_GameInfo.video_bitrate);

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
		// Row 0 of the in-game menu names the current quality; clicking it switches to the other
		// one and saves a bitrate of 2600.
		assertEquals("高清", qualityRow(menu));
		menu.performItemClick(null, 0, 0);
		assertEquals("流畅", qualityRow(menu));
		assertEquals(2600, app.getSharedPreferences("set_xml", 0).getInt("perf_key_video_bitrate", 0));
	}

	@Test
	public void allocationErrorShowsItsDialog() throws Exception {
		Intent intent = startFromDetail();
		// Set after startFromDetail and before the game screen is built, so the game asks for id
		// 99 as it starts.
		GameActivity.m_GameInfo.game_id = 99; // a game the GSM does not know
		GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
		// The message is built from two string resources around the id in angle brackets, here
		// "<99>".
		assertEquals(game.getString(R.string.allot_host_error_because) + "<99>" + game.getString(R.string.notexist),
				message.getText().toString());
		await(() -> ApiServer.errorLogs.size() == 1);
		// The allocation failure is also logged to ApiServer, with code -2.
		assertEquals("-2", ApiServer.errorLogs.get(0).getString("errorcode"));
	}

	@Test
	public void padKeyOfUnknownDeviceGoesToFirstPad() throws Exception {
		GameActivity game = Robolectric.buildActivity(GameActivity.class, startFromDetail()).setup().get();
		// Device id 42 has no InputDevice tied to it, unlike the presses in other tests, and its
		// key still lands in slot 0.
		game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B, 0, 0, 42, 0, 0, InputDevice.SOURCE_GAMEPAD));
		assertEquals(GameActivity.XINPUT_GAMEPAD_B, KeyCodeMapper.controllers[0].buttons);
	}

	@Test
	public void keyboardBackspaceAndDeleteByScanCode() throws Exception {
		// TypingGame records the key codes instead of passing them on, so the test can read them.
		TypingGame game = Robolectric.buildActivity(TypingGame.class, startFromDetail()).setup().get();
		SurfaceView video = game.findViewById(R.id.surface);
		game.surfaceChanged(video.getHolder(), 0, video.getWidth(), video.getHeight()); // as the shown surface calls
		// Key code 0 leaves the scan code as the only way to identify the key; 14 and 111 are
		// expected to become backspace and forward delete, in that order.
		for (int scanCode : new int[] {14, 111})
			game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, 0, 0, 0, 42, scanCode, 0, InputDevice.SOURCE_KEYBOARD));
		assertEquals(Arrays.asList(KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_FORWARD_DEL), game.keys);
		game.surfaceDestroyed(video.getHolder());
	}

	@Test
	public void diagonalRightStickTiltsBothAxes() throws Exception {
		GameActivity game = Robolectric.buildActivity(GameActivity.class, startFromDetail()).setup().get();
		game.findViewById(R.id.isShowButton).performClick();
		View stick = game.findViewById(R.id.button_right_yaogan);
		await(() -> stick.getWidth() > 0);
		// r is half the stick's width, its radius.
		float r = stick.getWidth() / 2f;
		long now = SystemClock.uptimeMillis(); // right and less far up
		// The touch is 0.8r right of and 0.6r above the centre; since 0.8² + 0.6² = 1 it lies
		// exactly on the rim. Both axes are expected at 32767, with up counted positive on Y.
		stick.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, r + r * 0.8f, stick.getHeight() / 2f - r * 0.6f, 0));
		assertEquals(32767, KeyCodeMapper.controllers[0].rightStickX);
		assertEquals(32767, KeyCodeMapper.controllers[0].rightStickY);
	}

	@Test
	public void screenPadThreadEndsWithTheGame() throws Exception {
		// Threads alive before the game are noted, so ones left by earlier tests don't count.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// Runs the full lifecycle down to destroy; the wait passes once no new thread named
		// MyHandlerThread remains.
		Robolectric.buildActivity(GameActivity.class, startFromDetail()).setup().pause().stop().destroy();
		await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().equals("MyHandlerThread") && !before.contains(t)));
	}

	@Test
	public void rumbleStopReachesBetopMotors() throws Exception {
		GameActivity game = Robolectric.buildActivity(GameActivity.class, startFromDetail()).setup().get();
		// Slot 0's pad is bound to the USB device named "1".
		betopPad(game, 7, "1");
		// Sets both motors to 40000, then to 0.
		game.Vibration(0, 40000, 40000); // as the streaming client asks
		game.Vibration(0, 0, 0);
		// The connection the pad's entity opened is read by reflection from its private field.
		UsbDeviceConnection usb = ReflectionHelpers.getField(KeyCodeMapper.controllers[0].m_BetopBfmEntity, "connection");
		InputStream sent = shadowOf(usb).getOutgoingDataStream();
		// The two calls send 16 bytes, 8 each; bytes 8 to 15 are the report for the stop.
		assertEquals(16, sent.available());
		byte[] reports = new byte[16];
		sent.read(reports);
		assertEquals("[0, 8, 0, 0, 0, 0, 0, 0]", Arrays.toString(Arrays.copyOfRange(reports, 8, 16)));
	}

	@Test
	public void eachBetopPadBindsItsOwnUsbDevice() throws Exception {
		GameActivity game = Robolectric.buildActivity(GameActivity.class, startFromDetail()).setup().get();
		betopPad(game, 7, "1");
		betopPad(game, 8, "2");
		UsbDevice third = betopPad(game, 9, "3");
		// The third pad (id 9) lands in slot 2 and is bound to USB device "3", not to an earlier
		// device.
		assertTrue(KeyCodeMapper.controllers[2].m_BetopBfmEntity.isThisUsbDevice(third));
	}

	/** Plugs in a BETOP BFM pad (its USB device allowed) and presses A on it; returns the USB device. */
	private UsbDevice betopPad(GameActivity game, int id, String usbName) {
		// Interface class 3 is HID. Its one endpoint at address 0x02 is an OUT endpoint (direction
		// bit clear) of interrupt type (attribute 3) with 8-byte packets.
		UsbInterface hid = new UsbInterface(0, 0, null, 3, 0, 0);
		hid.setEndpoints(new UsbEndpoint[] {new UsbEndpoint(0x02, 3, 8, 1)});
		UsbConfiguration config = new UsbConfiguration(1, null, 0, 0);
		config.setInterfaces(new UsbInterface[] {hid});
		// Every pad gets the same vendor and product numbers, so only usbName tells the devices
		// apart.
		UsbDevice usb = new UsbDevice.Builder(usbName, 8380, 0x5500, 0, 0, 0, null, null, "1",
				new UsbConfiguration[] {config}, null, false, false, false, false, false).build(new IUsbSerialReader.Default());
		// true grants the app permission for the device up front.
		shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(usb, true);
		InputDevice pad = new InputDevice.Builder().setId(id).setName("BETOP 2171S BFM")
				.setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build();
		// The press from an input device of the given id and name is what makes the game pair that
		// pad with the USB device.
		KeyEvent press = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, id, 0, 0, InputDevice.SOURCE_GAMEPAD);
		shadowOf(press).setDevice(pad);
		game.dispatchKeyEvent(press);
		return usb;
	}

	/** The game screen, keeping the key codes that it hands to the streaming client. */
	public static class TypingGame extends GameActivity {
		/**
		 * Codes in the order received; the down flag is ignored, so presses and releases both land
		 * here.
		 */
		final List<Integer> keys = new ArrayList<>();

		@Override
		public void onKeyEvent(int code, int down) {
			keys.add(code);
		}
	}

	/** Opens game 1's detail and presses start; returns the game screen's intent. */
	private Intent startFromDetail() {
		// Passes game_id "1" as a string extra, the same way openDetail does.
		GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class,
				new Intent().putExtra("game_id", "1")).setup().get();
		await(() -> detail.findViewById(R.id.gamedetail_layout).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.gamedetail_start_game_btn_layout).performClick();
		// A one-element array lets the lambda store the intent, since lambdas cannot assign
		// captured locals; fetching it inside the predicate also removes it from the shadow.
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
		return next[0];
	}

	private static String qualityRow(ListView menu) {
		// Builds row 0 directly from the adapter, so its label reflects the current choice.
		View row = menu.getAdapter().getView(0, null, menu);
		return ((TextView) row.findViewById(R.id.item2_tv)).getText().toString();
	}

	/** The end of the account's last session of a game in the stand-in's history: 0 while it runs. */
	private long endTime(int gameId) {
		try {
			MyUser user = MyUser.getInstances(app);
			// Calls the history endpoint with auth set to DesUtils.encrypt of the device id and
			// token, URL-encoded, and verify set to Md5Util.signString of the same text.
			String auth = DesUtils.encrypt("deviceid=" + user.getUuid() + "&token=" + user.getToken());
			URL url = new URL("http://data.gamehost.example/api.php?c=Client&a=history&auth="
					+ URLEncoder.encode(auth, "UTF-8") + "&verify=" + Md5Util.signString(auth));
			try (InputStream in = url.openStream()) {
				// Returns the end time of the first entry for gameId, or -1 when no entry matches.
				for (Object g : JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("ret")) {
					if (((JSONObject) g).getIntValue("game_id") == gameId)
						return ((JSONObject) g).getLongValue("end_time");
				}
			}
			return -1;
		} catch (Exception e) {
			// Any failure is rethrown unchecked, so callers such as await predicates need no
			// throws clause.
			throw new RuntimeException(e);
		}
	}
}
