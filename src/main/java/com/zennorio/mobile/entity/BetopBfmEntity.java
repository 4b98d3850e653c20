package com.zennorio.mobile.entity;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.zennorio.mobile.activities.GloudApplication;
import com.zennorio.mobile.core.Logger;

/**
 * Rumble for the BETOP 2171S BFM pad: writes the two motor speeds as an 8-byte output report to
 * the pad's USB OUT endpoint. The connection opens once the USB permission is granted.
 */
public class BetopBfmEntity {

	private UsbDevice device;
	private UsbDeviceConnection connection;
	private UsbEndpoint endpoint;

	public BetopBfmEntity(UsbDevice device, int userIndex) {
		this.device = device;
		open();
		Logger.debug("BetopBfm", "pad " + userIndex + " connected: " + isConnected());
	}

	private void open() {
		UsbManager manager = (UsbManager) GloudApplication.appContext.getSystemService(Context.USB_SERVICE);
		if (connection != null || device.getInterfaceCount() == 0 || !manager.hasPermission(device))
			return;
		UsbInterface intf = device.getInterface(0);
		for (int i = 0; i < intf.getEndpointCount(); i++) {
			if (intf.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_OUT)
				endpoint = intf.getEndpoint(i);
		}
		UsbDeviceConnection conn = manager.openDevice(device);
		if (endpoint != null && conn != null && conn.claimInterface(intf, true))
			connection = conn;
		else if (conn != null)
			conn.close();
	}

	public void vibrate(byte largeMotor, byte smallMotor) {
		open();
		if (connection != null)
			connection.bulkTransfer(endpoint, new byte[] { 0, 8, 0, largeMotor, smallMotor, 0, 0, 0 }, 8, 100);
	}

	public boolean isConnected() {
		return connection != null;
	}

	public boolean isThisUsbDevice(UsbDevice usbDevice) {
		return device.equals(usbDevice);
	}
}
