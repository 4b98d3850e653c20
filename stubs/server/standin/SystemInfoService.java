// Stand-in for the TV box's "SystemInfoService" binder service (the server side of
// com.dravazo.manager.ISystemInfoService): answers with this machine's values.
package standin;

import android.os.Build;
import android.os.IBinder;

import com.dravazo.manager.SystemInfoServiceStub;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SystemInfoService extends SystemInfoServiceStub {

	public IBinder asBinder() {
		return this;
	}

	public String getSerialNumber() {
		return readLine("/etc/machine-id");
	}

	public String getMacAddress() {
		return readLine("/sys/class/net/eth0/address");
	}

	public String getModelName() {
		return Build.MODEL;
	}

	public String getFirmwareVersion() {
		return System.getProperty("os.name") + " " + System.getProperty("os.version");
	}

	public String getChipId() {
		return System.getProperty("os.arch");
	}

	public String getDeviceInfo() {
		return readLine("/etc/hostname");
	}

	static String readLine(String path) {
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			String line = reader.readLine();
			return line == null ? "" : line.trim();
		} catch (IOException e) {
			return "";
		}
	}
}
