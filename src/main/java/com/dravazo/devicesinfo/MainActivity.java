/*
 * Shows a layout, picks a DeviceInfo for the device model and logs its identifiers, and starts a
 * background fetch of the device code that DeviceInfoHandler later logs and toasts. When no
 * DeviceInfo matches, it reads one row from a content provider and logs its columns instead. The
 * deviceInfo, deviceCode and handler fields are package-visible so DeviceCodeThread and
 * DeviceInfoHandler can read and write them.
 */
package com.dravazo.devicesinfo;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.zennorio.mobile.R;
import com.dravazo.devicesinfo.source.DeviceInfo;
import com.dravazo.devicesinfo.source.DeviceInfoProvider;

/**
 * Logs device identifiers from the model-specific device info, or from the system content provider when
 * none matches the model.
 */
public class MainActivity extends Activity {
    DeviceInfo deviceInfo;
    /**
     * Empty until DeviceCodeThread assigns it, so the log line in onCreate never includes it.
     */
    String deviceCode = "";

    /**
     * Created at field initialization with no Looper argument, so it is bound to the looper of the
     * thread that constructs the activity, and handleMessage runs there.
     */
    Handler handler = new DeviceInfoHandler(this);

    protected void fetchDeviceCode() {
        new DeviceCodeThread(this).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);

        deviceInfo = DeviceInfoProvider.getInstance().getDeviceInfo();

        if (deviceInfo != null) {
            deviceInfo.init(this);

            String model = deviceInfo.getModelName();
            String macaddr = deviceInfo.getMacAddress();
            String sn = deviceInfo.getSerialNumber();
            String sw = deviceInfo.getSoftwareVersion();
            int version = deviceInfo.getVersionCode();
            String name = deviceInfo.getDeviceName();
            String androidId = deviceInfo.getAndroidId(this);

            String hwVersion = deviceInfo.getHardwareVersion();
            String wlanmac = deviceInfo.getWlanMac();

            // Starts the thread and returns at once, so the log line below runs without waiting
            // for the device code.
            fetchDeviceCode();

            Log.i("MainActivity", "------------------->mac : " + macaddr + ", sn : " + sn + ",model: " + model
                    + " , softwareVersion : " + sw + ", versionCode: " + version + ", deviceName: " + name
                    + ", androidId : " + androidId + " , hardwareVersion : " + hwVersion + " , wlanMac : " + wlanmac);
        } else {
            // No matching implementation: fall back to the system device info provider
            Cursor cursor = getContentResolver().query(
                    Uri.parse("content://DravaZoAuthoritiesDataProvider/" + "TABLE_DEVICE_INFO"),
                    null, null, null, null);
            // A null cursor or one with no rows logs nothing; only the first row is read.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                Log.d("MainActivity", "---deviceName:" + cursor.getString(cursor.getColumnIndex("deviceName")));

                Log.d("MainActivity",
                        "---hardwareVersion:" + cursor.getString(cursor.getColumnIndex("hardwareVersion")));

                Log.d("MainActivity",
                        "---softwareVersion:" + cursor.getString(cursor.getColumnIndex("softwareVersion")));

                Log.d("MainActivity", "---wlanMac:" + cursor.getString(cursor.getColumnIndex("wlanMac")));

                Log.d("MainActivity", "---mac:" + cursor.getString(cursor.getColumnIndex("mac")));

                Log.d("MainActivity", "---sn:" + cursor.getString(cursor.getColumnIndex("sn")));

                Log.d("MainActivity", "---model:" + cursor.getString(cursor.getColumnIndex("model")));

                Log.d("MainActivity", "--androidId:" + cursor.getString(cursor.getColumnIndex("androidId")));

                Log.d("MainActivity", "---versionCode:" + cursor.getString(cursor.getColumnIndex("versionCode")));

                Log.d("MainActivity", "--deviceCode:" + cursor.getString(cursor.getColumnIndex("deviceCode")));
            }
            // Closed whether or not it had rows.
            if (cursor != null)
                cursor.close();
        }
    }
}
