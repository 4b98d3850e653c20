/*
 * Singleton that watches input hardware for the gamepad slots in GamePadManager. register hooks up
 * a receiver for the USB permission broadcast and an InputManager listener for device changes;
 * unregister must be called with a context on which register ran, to release both. findUsbDevice
 * maps an input device's vendor and product ids to a connected USB device that no slot has bound
 * yet, asking for permission when it is missing. The answer comes back as the
 * ACTION_USB_PERMISSION broadcast to UsbPermissionReceiver.
 */
package com.zennorio.mobile.core;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.InputDevice;

import com.zennorio.mobile.activities.GamePadManager;
import com.zennorio.mobile.activities.GloudApplication;

/**
 * 输入设备监听类，主要处理设备监听、发现等请求
 */

@SuppressLint("NewApi")
public class InputDeviceMonitor {

	/**
	 * Used both for the PendingIntent sent with a permission request and for the receiver's
	 * filter, so the two always match.
	 */
	public static final String ACTION_USB_PERMISSION = "cn.gloud.client.betop.USB_PERMISSION";

	/**
	 * Both listeners are created once with the singleton, so repeated register and unregister
	 * calls reuse the same objects.
	 */
	private final BroadcastReceiver permissionReceiver = new UsbPermissionReceiver(this);
	private final InputManager.InputDeviceListener deviceListener = new InputDeviceChangeListener(this);


	private static final InputDeviceMonitor sInstance = new InputDeviceMonitor();

	private InputDeviceMonitor() {

	}

	/**
	 * 获取单例
	 */
	public final static InputDeviceMonitor getInstance() {
		return sInstance;
	}

	/**
	 * Listens for the USB permission answer and for gamepads being removed, while the game screen is up.
	 */
	public void register(Context context) {
		// The null handler in the listener registration below makes device callbacks arrive on the
		// calling thread's looper.
		context.registerReceiver(permissionReceiver, new IntentFilter(ACTION_USB_PERMISSION));
		((InputManager) context.getSystemService(Context.INPUT_SERVICE)).registerInputDeviceListener(deviceListener, null);
	}

	public void unregister(Context context) {
		// unregisterReceiver throws IllegalArgumentException if the receiver was not registered on
		// this context.
		context.unregisterReceiver(permissionReceiver);
		((InputManager) context.getSystemService(Context.INPUT_SERVICE)).unregisterInputDeviceListener(deviceListener);
	}

	/**
	 * 判断该usb设备是否已经绑定
	 * 
	 * @param usbDevice
	 */
	private boolean isBoundDevice(UsbDevice usbDevice) {
		boolean isBind = false;
		// Stops at the first slot whose entity claims the device; slots without an entity are
		// skipped, and false is returned when none match.
		for (int i = 0; i < 4; i++) {
			if (GamePadManager.gamePadInfos[i].m_BetopBfmEntity != null) {
				isBind = GamePadManager.gamePadInfos[i].m_BetopBfmEntity.isThisUsbDevice(usbDevice);
				if (isBind)
					break;
			}
		}
		return isBind;
	}

	/**
	 * 根据厂商ID和产品ID查询 InputDevice 对应的 UsbDevice
	 * 
	 * @param device InputDevice
	 * @return UsbDevice
	 */
	@SuppressLint("NewApi")
	public UsbDevice findUsbDevice(InputDevice device, int vendorId, int productId) {
		UsbManager manager = (UsbManager) GloudApplication.appContext.getSystemService(Context.USB_SERVICE);

		for (UsbDevice dev : manager.getDeviceList().values()) {

			Logger.debug("InputUtils", "Found a UsbDevice: " + dev);

			// Already bound devices are skipped, so a second identical gamepad matches the next
			// free device with the same ids.
			if (dev.getVendorId() == vendorId && dev.getProductId() == productId && !isBoundDevice(dev)) {

				// The device is returned at once even without permission; the request is
				// asynchronous, and its answer only reaches the broadcast receiver.
				if (!manager.hasPermission(dev)) {
					manager.requestPermission(dev, PendingIntent.getBroadcast( //请求权限
									GloudApplication.appContext,  0,
									new Intent( ACTION_USB_PERMISSION), 0));
				}

				Logger.debug("InputUtils", "Match the UsbDevice which the device ID is " + device.getId());
				return dev;
			}
		}

		// The ids are printed as four hex digits; for example, 255 and 4096 give
		// "VID/PID(00FF/1000)".
		Logger.error("InputUtils", "Not found the usb device which the device ID is "
				+ device.getId() + ", " + String.format("VID/PID(%04X/%04X)",
				vendorId, productId ).toUpperCase());
		return null;
	}

}
