/*
 * Exercises developer screens: the joystick activity's direction readout, the gallery test
 * activity's highlight toggle, and the two ways the device-info activity gets its data. Before
 * each test, DeviceStandins is registered, and the static DeviceInfoProvider and SystemInfoManager
 * fields are cleared, so each test builds them anew.
 */
package com.zennorio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.TextView;
import com.dravazo.devicesinfo.source.DeviceInfoProvider;
import com.dravazo.manager.SystemInfoManager;
import com.zennorio.mobile.activities.GalleryTestActivity;
import com.zennorio.mobile.test.JoystickActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import standin.DeviceStandins;
import standin.SystemInfoService;

public class DevScreensTest extends AppTest {

	@Before
	public void registerDevice() {
		DeviceStandins.register();
		// Resetting these static fields to null keeps values built in one test, such as a model,
		// from carrying into the next.
		ReflectionHelpers.setStaticField(DeviceInfoProvider.class, "deviceInfo", null);
		ReflectionHelpers.setStaticField(SystemInfoManager.class, "instance", null);
	}

	@Test
	public void joystickDragShownAsDirection() {
		JoystickActivity activity = Robolectric.buildActivity(JoystickActivity.class).setup().get();
		View stick = activity.findViewById(R.id.joystickView);
		TextView direction = activity.findViewById(R.id.direc);
		stick.draw(new Canvas(Bitmap.createBitmap(stick.getWidth(), stick.getHeight(), Bitmap.Config.ARGB_8888))); // shown before touched
		// Touches sit at height c, either half a half-width right of the horizontal center (c +
		// c/2) or left of it (c/2).
		float c = stick.getWidth() / 2f;
		long t = SystemClock.uptimeMillis();
		stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c + c / 2, c, 0));
		// A press right of center shows direction 1 at once. The move to the left is waited for
		// while the looper runs.
		assertEquals("direc:1", direction.getText().toString());
		stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, c / 2, c, 0));
		await(() -> direction.getText().toString().equals("direc:5"));
		stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, c / 2, c, 0));
		// A release brings the readout back to 0.
		assertEquals("direc:0", direction.getText().toString());
	}

	@Test
	public void joystickTakenByParentIsReleased() {
		JoystickActivity activity = Robolectric.buildActivity(JoystickActivity.class).setup().get();
		View stick = activity.findViewById(R.id.joystickView);
		stick.draw(new Canvas(Bitmap.createBitmap(stick.getWidth(), stick.getHeight(), Bitmap.Config.ARGB_8888)));
		float c = stick.getWidth() / 2f;
		long t = SystemClock.uptimeMillis();
		stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c + c / 2, c, 0));
		// ACTION_CANCEL, which a parent sends when it intercepts the gesture, must reset the
		// readout to 0 just as a release does.
		stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, c + c / 2, c, 0));
		assertEquals("direc:0", text(activity, R.id.direc));
	}

	@Test
	public void galleryFilledAndHighlightToggled() throws Exception {
		login(PHONE);
		GalleryTestActivity activity = Robolectric.buildActivity(GalleryTestActivity.class).setup().get();
		Gallery gallery = activity.findViewById(R.id.test_gallery);
		// The gallery must report Integer.MAX_VALUE items and have more than one child laid out
		// before the toggle is tried.
		await(() -> gallery.getCount() == Integer.MAX_VALUE && gallery.getChildCount() > 1);
		CheckBox box = activity.findViewById(R.id.test_is_select);
		box.performClick();
		// Waits for the relayout that the toggle requests, so the children checked reflect the new
		// state.
		await(() -> !gallery.isLayoutRequested());
		assertEquals("是", box.getText().toString());
		// The selected position minus the first visible position gives the selected child's index
		// among the children.
		int selected = gallery.getSelectedItemPosition() - gallery.getFirstVisiblePosition();
		for (int i = 0; i < gallery.getChildCount(); i++)
			assertEquals(i == selected ? View.GONE : View.VISIBLE,
					gallery.getChildAt(i).findViewById(R.id.game_gallery_itemt_image_bg).getVisibility());
		box.performClick();
		assertEquals("否", box.getText().toString());
	}

	@Test
	public void deviceInfoThroughServiceForFourLetterModel() {
		// A four-character model such as DM01 takes the service path. The toast must show a
		// 36-character deviceCode, and the log must pair the service's serial number with the
		// model.
		ShadowBuild.setModel("DM01");
		Robolectric.buildActivity(com.dravazo.devicesinfo.MainActivity.class).setup();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().toString().matches("deviceCode: [0-9a-f-]{36}"));
		assertTrue(logged("sn : " + new SystemInfoService().getSerialNumber() + ",model: DM01"));
	}

	@Test
	public void deviceInfoFromProviderOtherwise() {
		Robolectric.buildActivity(com.dravazo.devicesinfo.MainActivity.class).setup();
		// Robolectric's default model is robolectric, which is not four characters long, so the
		// provider path logs it.
		assertTrue(logged("---model:robolectric"));
	}

	private static boolean logged(String text) {
		// Matches by substring against messages logged under the MainActivity tag.
		return ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.contains(text));
	}
}
