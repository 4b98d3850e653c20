/*
 * Shows the phone-binding dialog layout and handles controller keys only. A is replayed as
 * DPAD_CENTER, B or BACK close the screen on release, and other keys go to BaseActivity. The
 * shared user is loaded in onCreate.
 */
package com.zennorio.mobile.activities;

import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_A;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_B;
import static com.zennorio.mobile.GameActivity.XINPUT_GAMEPAD_BACK;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zennorio.mobile.KeyEventMapper;
import com.zennorio.mobile.R;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.entity.MyUser;

public class BindingPhoneActivity extends BaseActivity {

	private boolean phoneBound = false;
	private boolean codeSent = false;
	private MyUser user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_binding_mobile_phone);
		user = MyUser.getInstances(this);
	}

	/**
	 * Reached only from onKeyUp. Key presses still pass through BaseActivity.onKeyDown, which
	 * turns B into a synthetic back-key press before this method finishes the screen on release.
	 */
	private boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean handled = true;
		Logger.log("遥控器按键：：：：：》》", event.toString());
		int keycode = KeyEventMapper.translateKeyCode(event);
		int value = KeyCodeMapper.keyMap.get(keycode);
		switch (value) {
		case XINPUT_GAMEPAD_A: {// 进入键
			dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER));
		}
			break;
		case XINPUT_GAMEPAD_BACK:
		case XINPUT_GAMEPAD_B:
			finish();
			break;
		default:
			handled = false;
			break;
		}
		return handled;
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
