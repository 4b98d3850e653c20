// Stand-in for the TV box's device-info content provider
// (content://DravaZoAuthoritiesDataProvider/TABLE_DEVICE_INFO): one row of this machine's values.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class DeviceInfoDataProvider extends ContentProvider {

	static final String[] COLUMNS = { "deviceName", "hardwareVersion", "softwareVersion", "wlanMac", "mac", "sn",
			"model", "androidId", "versionCode", "deviceCode" };

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (!"TABLE_DEVICE_INFO".equals(uri.getLastPathSegment()))
			return null;
		SystemInfoService box = new SystemInfoService();
		String mac = box.getMacAddress();
		String sn = box.getSerialNumber();
		MatrixCursor cursor = new MatrixCursor(COLUMNS);
		cursor.addRow(new Object[] { box.getDeviceInfo(), box.getChipId(), box.getFirmwareVersion(),
				SystemInfoService.readLine("/sys/class/net/wlan0/address"), mac, sn, box.getModelName(),
				Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
				Build.VERSION.SDK_INT, UUID.nameUUIDFromBytes((mac + sn).getBytes()).toString() });
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
