/*
 * Shared base for the app's screens that turns gamepad keys into standard navigation on both key
 * down and key up: A becomes DPAD_CENTER, B and BACK become the system back key, START is
 * swallowed, and every other key goes to FinalActivity. A subclass that declares its own private
 * handleKeyEvent does not replace this one, which still runs for any key callback the subclass
 * leaves unoverridden, such as onKeyDown.
 */
package com.zennorio.mobile.activities;

import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_A;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_B;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_BACK;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_START;

import com.zennorio.mobile.KeyEventMapper;

import android.view.KeyEvent;

import net.tsz.afinal.FinalActivity;

public class BaseActivity extends FinalActivity {

	private boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean handled = true;
		int keycode = KeyEventMapper.translateKeyCode(event);
		int value = KeyCodeMapper.keyMap.get(keycode);
		switch (value) {
		case XINPUT_GAMEPAD_START:
			break;
		case XINPUT_GAMEPAD_A: {// 进入键
			dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER));
		}
			break;
		case XINPUT_GAMEPAD_BACK:
		case XINPUT_GAMEPAD_B:
			// 转为系统返回键
			dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_BACK));
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!handleKeyEvent(keyCode, event)) {
			return super.onKeyDown(keyCode, event);
		} else {
			return true;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (!handleKeyEvent(keyCode, event)) {
			return super.onKeyUp(keyCode, event);
		} else {
			return true;
		}
	}

}
