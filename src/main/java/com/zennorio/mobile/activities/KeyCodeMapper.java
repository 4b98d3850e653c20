/*
 * A static block fills four empty pad slots and a table from Android key codes to the XInput bits
 * named in GameActivity. getUserIndex finds the slot a device owns or could take, without claiming
 * it, and getUuid returns a per-install device id.
 */
package com.zennorio.mobile.activities;

import static com.zennorio.mobile.GameActivity.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.SparseIntArray;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.zennorio.mobile.entity.GamePadInfo;

import java.util.UUID;

/**
 * Remote and gamepad keys: Android key code to XInput button bit (0 for an unmapped key), and
 * the four pad slots shared with GameActivity and GamePadManager.
 */
public class KeyCodeMapper {

	/**
	 * Look up with keyMap.get(code); an unmapped code gives the default 0, which sets no button
	 * bit.
	 */
	public static SparseIntArray keyMap = new SparseIntArray();

	public static GamePadInfo[] controllers = new GamePadInfo[4];

	static {
		for (int i = 0; i < 4; i++) {
			// Every slot starts non-null, so getUserIndex reads fields without null checks.
			controllers[i] = new GamePadInfo();
		}
		keyMap.append(KeyEvent.KEYCODE_DPAD_UP, XINPUT_GAMEPAD_DPAD_UP);
		keyMap.append(KeyEvent.KEYCODE_DPAD_DOWN, XINPUT_GAMEPAD_DPAD_DOWN);
		keyMap.append(KeyEvent.KEYCODE_DPAD_LEFT, XINPUT_GAMEPAD_DPAD_LEFT);
		keyMap.append(KeyEvent.KEYCODE_DPAD_RIGHT, XINPUT_GAMEPAD_DPAD_RIGHT);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_START, XINPUT_GAMEPAD_START);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_SELECT, XINPUT_GAMEPAD_BACK);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_THUMBL, XINPUT_GAMEPAD_LEFT_THUMB);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_THUMBR, XINPUT_GAMEPAD_RIGHT_THUMB);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_L1, XINPUT_GAMEPAD_LEFT_SHOULDER);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_R1, XINPUT_GAMEPAD_RIGHT_SHOULDER);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_L2, XINPUT_GAMEPAD_LEFT_TRIGGER);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_R2, XINPUT_GAMEPAD_RIGHT_TRIGGER);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_A, XINPUT_GAMEPAD_A);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_B, XINPUT_GAMEPAD_B);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_X, XINPUT_GAMEPAD_X);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_Y, XINPUT_GAMEPAD_Y);
		// Numbered buttons map to face buttons: 1 to Y, 2 to B, 3 to A, 4 to X.
		keyMap.append(KeyEvent.KEYCODE_BUTTON_1, XINPUT_GAMEPAD_Y);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_2, XINPUT_GAMEPAD_B);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_3, XINPUT_GAMEPAD_A);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_4, XINPUT_GAMEPAD_X);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_5, XINPUT_GAMEPAD_LEFT_SHOULDER);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_6, XINPUT_GAMEPAD_RIGHT_SHOULDER);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_7, XINPUT_GAMEPAD_LEFT_TRIGGER);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_8, XINPUT_GAMEPAD_RIGHT_TRIGGER);
		// This key is appended out of ascending order; append then falls back to a sorted insert,
		// so the mapping stays correct.
		keyMap.append(KeyEvent.KEYCODE_BUTTON_10, XINPUT_GAMEPAD_START);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_9, XINPUT_GAMEPAD_BACK);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_11, XINPUT_GAMEPAD_LEFT_THUMB);
		keyMap.append(KeyEvent.KEYCODE_BUTTON_12, XINPUT_GAMEPAD_RIGHT_THUMB);
	}

	/**
	 * The pad slot 0..3 a device has, or the free one it would take; 0 for a device that is no
	 * joystick, -1 when all slots are taken.
	 */
	public static int getUserIndex(InputDevice device) {
		// A null or non-joystick device gets 0, the same as the first slot.
		if (device == null || (device.getSources() & InputDevice.SOURCE_CLASS_JOYSTICK) == 0)
			return 0;
		// Checking owned slots first keeps a known device on the index it already has.
		for (int i = 0; i < 4; i++) {
			if (controllers[i].isTheDeviceID(device.getId()))
				return i;
		}
		for (int i = 0; i < 4; i++) {
			// A slot is free only with no device and not marked connected; nothing is written
			// here, so two new devices asked about in turn get the same index until one is stored.
			if (controllers[i].m_Device == null && !controllers[i].connected)
				return i;
		}
		// All four slots are taken; indexing controllers with -1 would throw, so callers must
		// check for it.
		return -1;
	}

	public static int getCpuCores() {
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * A stable device id: ANDROID_ID, else a random id kept in the preferences.
	 */
	public static String getUuid(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null or empty ANDROID_ID falls through to the stored id.
		if (id != null && id.length() > 0)
			return id;
		SharedPreferences sp = context.getSharedPreferences("set_xml", Context.MODE_PRIVATE);
		id = sp.getString("device_uuid", null);
		if (id == null) {
			// A random UUID without its four hyphens, 32 hex characters, kept under device_uuid so
			// later calls return it.
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("device_uuid", id).commit();
		}
		return id;
	}
}
