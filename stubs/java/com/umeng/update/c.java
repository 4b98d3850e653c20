// Stand-in for the Umeng update SDK's agent: asks the API stand-in for the newest version and downloads it.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class c {

	private static final String URL = "http://api-host.example/api.php?c=Client&a=appversion";
	private static l updateListener;
	private static b downloadListener;

	/** b and c: this stand-in checks on any network and shows no prompt of its own, so neither flag changes anything. */
	public static void b(boolean wifiOnly) {
	}

	public static void c(boolean autoPopup) {
	}

	public static void a(l listener) {
		updateListener = listener;
	}

	public static void a(b listener) {
		downloadListener = listener;
	}

	/** Compares the app's versionCode with the published one and tells the update listener. */
	public static void a(final Context context) {
		new Thread() {
			@Override
			public void run() {
				int status = 3;
				p info = null;
				try (InputStream in = new URL(URL).openStream()) {
					JSONObject ret = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("ret");
					int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					info = new p();
					info.b = ret.optString("update_log");
					info.c = ret.optString("version_name");
					info.d = ret.optString("version_name");
					info.apkUrl = ret.optString("apk_url");
					status = ret.getInt("version_code") > versionCode ? 0 : 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				final int result = status;
				final p response = status == 3 ? null : info;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (updateListener != null)
							updateListener.a(result, response);
					}
				});
			}
		}.start();
	}

	/** Ignored versions are not kept by this stand-in. */
	public static boolean b(Context context, p info) {
		return false;
	}

	/** The downloaded apk of this version, or null. */
	public static File a(Context context, p info) {
		File file = apkFile(context, info);
		return file.exists() ? file : null;
	}

	public static void a(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Downloads the apk in the background and tells the download listener. */
	public static void d(Context context, final p info) {
		final File file = apkFile(context, info);
		if (downloadListener != null)
			downloadListener.a();
		new Thread() {
			@Override
			public void run() {
				int status = 0;
				try (InputStream in = new URL(info.apkUrl).openStream()) {
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					file.setReadable(true, false);
					status = 1;
				} catch (Exception e) {
					e.printStackTrace();
					file.delete();
				}
				final int result = status;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (downloadListener != null)
							downloadListener.a(result, file.getPath());
					}
				});
			}
		}.start();
	}

	private static File apkFile(Context context, p info) {
		return new File(context.getCacheDir(), "update_" + info.c + ".apk");
	}
}
