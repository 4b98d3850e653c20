/*
 * Receives input device add, change and remove events from InputManager. Additions and changes are
 * only logged, while a removal frees the first of the four gamepad slots in GamePadManager whose
 * device matches the removed id. Slots whose m_BetopBfmEntity is present and connected are skipped
 * and keep their state.
 */
package com.zennorio.mobile.core;

import android.hardware.input.InputManager;

import com.zennorio.mobile.activities.GamePadManager;
import com.zennorio.mobile.entity.GamePadInfo;

class InputDeviceChangeListener implements InputManager.InputDeviceListener{

	final InputDeviceMonitor	owner;

	InputDeviceChangeListener(InputDeviceMonitor inputDeviceMonitor){
		owner = inputDeviceMonitor;
	}

	@Override
	public void onInputDeviceAdded(int deviceId) {
		Logger.debug("InputUtils", "InputDeviceAdded: " + deviceId);
	}

	@Override
	public void onInputDeviceChanged(int deviceId) {
		Logger.debug("InputUtils", "InputDeviceChanged: " + deviceId);
	}

	@Override
	public void onInputDeviceRemoved(int deviceId) {
		Logger.debug("InputUtils", "InputDeviceRemoved: " + deviceId);
		// Fixed at four slots; gamePadInfos must hold a non-null entry at each index.
		for (int i = 0; i < 4; i++) {
			GamePadInfo info = GamePadManager.gamePadInfos[i];
			if (info.m_BetopBfmEntity == null || !info.m_BetopBfmEntity.isConnected()) { // 非BfmDevice设备
				if (info.isTheDeviceID(deviceId)) {
					Logger.debug("InputUtils", "InputDeviceRemoved:" + deviceId + " index:" + i
							+ " name:" + info.m_Device.getName());
					info.clear();
					break;
				}
			}
		}
	}

}
