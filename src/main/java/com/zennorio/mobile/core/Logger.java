package com.zennorio.mobile.core;

import android.util.Log;

/**
 * Thin android.util.Log wrapper; isDebug switches all output off.
 */
public class Logger {

	public static boolean isDebug = true;

	private static final String TAG = "zennorio";

	public static void info(String msg) {
		info(TAG, msg);
	}

	public static void info(String tag, String msg) {
		if (isDebug)
			Log.i(tag, String.valueOf(msg));
	}

	public static void verbose(String msg) {
		verbose(TAG, msg);
	}

	public static void verbose(String tag, String msg) {
		if (isDebug)
			Log.v(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		if (isDebug)
			Log.d(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		if (isDebug)
			Log.w(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		if (isDebug)
			Log.e(tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		info(TAG, msg);
	}

	public static void log(String tag, String msg) {
		info(tag, msg);
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void logWithTag(String tag, String msg) {
		info(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		debug(tag, msg);
	}

	public static void debugWithTag(String tag, String msg) {
		debug(tag, msg);
	}

	public static void logInfo(String tag, String msg) {
		info(tag, msg);
	}
}
