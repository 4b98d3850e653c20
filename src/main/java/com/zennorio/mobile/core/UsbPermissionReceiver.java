/*
 * Handles the broadcast answering a USB permission request made in
 * InputDeviceMonitor.findUsbDevice. Other actions are ignored, and a denial is only logged with
 * the device. A grant needs no work here, because findUsbDevice already returned the device when
 * it asked for permission.
 */
package com.zennorio.mobile.core;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

class UsbPermissionReceiver extends BroadcastReceiver{
	final InputDeviceMonitor owner;

	UsbPermissionReceiver(InputDeviceMonitor inputDeviceMonitor){
		owner = inputDeviceMonitor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (InputDeviceMonitor.ACTION_USB_PERMISSION.equals(action)) {
			@SuppressLint("NewApi") UsbDevice usbDevice = intent.getParcelableExtra(
					UsbManager.EXTRA_DEVICE);
			if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
				Logger.warn("InputUtils", "permission denied for device " + usbDevice);
			}
		}
	}
}
