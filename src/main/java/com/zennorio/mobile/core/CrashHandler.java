/*
 * Catches uncaught exceptions for the whole process, writes each stack trace to a text file under
 * the app's private files directory, and appends that file's path to a comma-separated list in
 * shared preferences. ErrorLogReporter's context-only constructor later merges and uploads the
 * files in that list. init must run first: it supplies the context and preferences that every
 * later call uses, and it installs the singleton as the default handler while remembering the
 * previous one. When a crash arrives, the record is written, and then control passes to the
 * previous handler, or the process is killed when none was recorded.
 */
package com.zennorio.mobile.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.zennorio.mobile.service.SystemAnnouncemtntService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = new CrashHandler();

	/**
	 * Handler that was installed before init ran; crashes are forwarded to it after the record is
	 * written.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private SharedPreferences preferences;

	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	private Map<String, String> extras;

	Context context;

	private CrashHandler() {

		extras = new HashMap<String, String>();
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * Always returns false, so uncaughtException hands the crash to the previous handler whenever
	 * one was recorded.
	 */
	private boolean handleException(Throwable ex) {
		if (ex != null) {
			new CrashToastThread(this).start();
			context.stopService(new Intent(context, SystemAnnouncemtntService.class));
			StringBuilder sb = new StringBuilder();
			String crashFile = writeCrashFile(ex);

			// Paths from earlier crashes that have not been uploaded yet; a new path is joined
			// with a comma, so "a.txt" becomes "a.txt,b.txt".
			String pendingFiles = preferences.getString("error_log_file_name", "");

			if (!StringUtil.isEmpty(pendingFiles)) {

				sb.append(pendingFiles + ",");
			}
			sb.append(crashFile);

			// commit writes synchronously, so the list is stored before the process is ended or
			// passed on.
			preferences.edit().putString("error_log_file_name", sb.toString()).commit();

		}

		return false;
	}

	/**
	 * Returns the absolute path of the written file, or null if creating or writing it throws. The
	 * file holds the stack trace of ex, then one trace per nested cause, then the file name.
	 */
	private String writeCrashFile(Throwable ex) {
		StringBuffer sb = new StringBuffer();

		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);

		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();

		}
		printWriter.close();
		sb.append(stringWriter.toString());
		sb.append('\n');

		String directory = "";
		String path = "";
		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			// The millisecond timestamp after the second-resolution time keeps two crashes within
			// one second from sharing a name.
			String fileName = "crash-" + time + "-" + timestamp + ".txt";
			sb.append(fileName);
			sb.append('\n');
			FileOutputStream fos;
			File dir = new File(context.getFilesDir(), "crash");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			directory = dir.getAbsolutePath() + File.separator;

			path = directory + fileName;
			fos = new FileOutputStream(path);

			fos.write(sb.toString().getBytes());
			fos.close();

			path = directory + fileName;
			return path;
		} catch (Exception e) {
			Logger.error("CrashHandler", "an error occured while writing file..." + e);
		}
		return null;
	}

	/**
	 * Must be called before any crash, since handleException uses context and preferences without
	 * checking them.
	 */
	public void init(Context ctx) {
		context = ctx;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		preferences = context.getSharedPreferences("set_xml", 0);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// Reached only when no previous handler was recorded, because handleException never
			// returns true.
			context.stopService(new Intent(context, SystemAnnouncemtntService.class));
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

}
