/*
 * Reports errors to the server through three constructors, each of which can end in an upload
 * posted to the main looper. They cover a plain error with a code and message and no file, the
 * crash files left pending by CrashHandler, and a throwable that is first written to a fresh crash
 * file. uploadLog gathers device, app and account fields into request parameters and hands them to
 * a RequestTask with an UploadCallback. On a status of 0, that callback deletes the uploaded file
 * and, for pending uploads, clears the stored list. preferences is set only by the context-only
 * constructor, so only that path can clear the list.
 */
package com.zennorio.mobile.core;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.zennorio.mobile.activities.GloudApplication;
import com.zennorio.mobile.entity.MyUser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.SequenceInputStream;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import net.tsz.afinal.http.AjaxParams;

public class ErrorLogReporter {
	private Context context;

	SharedPreferences preferences;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	/**
	 * Posted to the main looper so callers on any thread can report; the runnable takes type
	 * before code, which is the order uploadLog expects.
	 */
	public ErrorLogReporter(Context ctx, String errorCode, String errorType, String errorMessage) {

		context = ctx;
		new Handler(Looper.getMainLooper()).post(new ErrorReportRunnable(this,ctx,errorType,errorCode,errorMessage));
	}

	/**
	 * Reads the comma-separated paths CrashHandler stored under "error_log_file_name". With more
	 * than one, they are merged into a single file, and the upload is flagged to clear the list
	 * once the server accepts it.
	 */
	public ErrorLogReporter(Context ctx) {
		context = ctx;
		preferences = context.getSharedPreferences("set_xml", 0);
		String pendingFiles = preferences.getString("error_log_file_name", "");
		if (!StringUtil.isEmpty(pendingFiles)) {
			final String logFile = mergeLogFiles(pendingFiles);
			if (!StringUtil.isEmpty(logFile)) {
				new Handler(Looper.getMainLooper()).post(new PendingCrashUploadRunnable(this,context,logFile));
			}

		}
	}

	/**
	 * Writes ex to a new crash file and uploads it without touching the pending list; nothing is
	 * posted if the file could not be written.
	 */
	public ErrorLogReporter(Context ctx, Throwable ex) {
		context = ctx;

		if (ex != null) {
			final String logFile = writeCrashFile(ex);
			if (!StringUtil.isEmpty(logFile)) {
				new Handler(Looper.getMainLooper()).post(new CrashReportRunnable(this,context,logFile));
			}

		}
	}

	/**
	 * Same file layout as CrashHandler's record minus the trailing file-name line; any failure is
	 * swallowed and yields null.
	 */
	private String writeCrashFile(Throwable ex) {
		StringBuffer sb = new StringBuffer();

		StringWriter info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		sb.append(info.toString());
		long timestamp = System.currentTimeMillis();
		String time = dateFormat.format(new Date());
		String fileName = "crash-" + time + "-" + timestamp + ".txt";
		String directory = "";
		String path = "";
		try {
			File dir = new File(context.getFilesDir(), "crash");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			directory = dir.getAbsolutePath() + File.separator;

			path = directory + fileName;
			FileOutputStream fos = new FileOutputStream(path);

			fos.write(sb.toString().getBytes());
			fos.close();

			path = directory + fileName;
			return path;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * errorMsg also becomes the path UploadCallback deletes on success, so for file uploads the
	 * callers pass the path as both errorMsg and fileName. clearPendingOnSuccess only has effect
	 * when preferences was set.
	 */
	final void uploadLog(final Context ctx, String errorType, String errorCode, String errorMsg, String fileName,
			boolean clearPendingOnSuccess) {
		MyUser user = MyUser.getInstances(ctx);
		if (GloudApplication.resolution == null) {
			user.getRes();
		}
		AjaxParams params = new AjaxParams();
		params.put("c", "Index");
		params.put("a", "errorlog");
		params.put("deviceid", user.getUuid());
		params.put("type", ServerApi.getDeviceModel(ctx));
		params.put("pid", ServerApi.getPlatform(ctx));
		params.put("ver", ServerApi.getAppVersionCode(ctx));
		params.put("errorcode", errorCode);
		params.put("errormsg", errorMsg);
		params.put("errortype", errorType);
		params.put("account", user.getUserid());
		// Concatenation with "" turns the network type into a string parameter.
		params.put("network", ServerApi.getNetworkType(ctx) + "");
		// A null fileName sends the report with no attachment, as ErrorReportRunnable does.
		if (fileName != null) {
			try {
				File data = new File(fileName);
				params.put("exception_file", data);
				Logger.error("向后台传递错误信息日志名称 ：", "paramss:-->" + "文件名" + fileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		RequestTask task = new RequestTask(ctx,"http://data.gamehost.example/api.php",params,false,new UploadCallback(this,clearPendingOnSuccess,errorMsg),true);


		task.execute(new String[0]);
	}

	/**
	 * Returns the input unchanged when it names a single file. Otherwise it copies every readable
	 * listed file, line by line, into one new "-merger" file and returns that file's path. For
	 * "a.txt,b.txt", both files are read in order through a SequenceInputStream; listed files that
	 * cannot be opened are skipped.
	 */
	private String mergeLogFiles(String fileString) {

		String[] files = fileString.split(",");
		SequenceInputStream sis = null;
		BufferedWriter writer = null;
		if (files.length > 1) {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			String fileName = "";
			String directory = "";
			File dir = new File(context.getFilesDir(), "crash");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			directory = dir.getAbsolutePath() + File.separator;
			fileName = directory + "crash-" + time + "-" + timestamp + "-merger" + ".txt";

			String str = null;
			Vector<InputStream> v = new Vector<InputStream>();

			for (int i = 0; i < files.length; i++) {
				try {
					v.add(new FileInputStream(new File(files[i])));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			try {
				sis = new SequenceInputStream(v.elements());
				BufferedReader reader = new BufferedReader(new InputStreamReader(sis));
				writer = new BufferedWriter(new FileWriter(fileName));
				while ((str = reader.readLine()) != null) {
					writer.write(str);
					writer.newLine();
				}
				// The finally block still runs after this return, closing the streams and deleting
				// the source files.
				return fileName;
			} catch (IOException e) {
				e.printStackTrace();
				// On a read or write failure, the partial merged file is removed and fileName
				// becomes null. That keeps the source files in the finally loop and makes the
				// method return null.
				deleteFile(fileName);
				fileName = null;
			} finally {
				try {
					if (writer != null) {
						writer.close();
					}
					if (sis != null) {
						sis.close();
					}
				} catch (Exception e2) {
				}
				// Sources are deleted only after a successful merge; the stored list still names
				// them until an upload succeeds and clears it.
				for (int i = 0; fileName != null && i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
			return fileName;
		}
		return fileString;
	}

	/**
	 * Does nothing for an empty name or a missing file; UploadCallback calls it after a successful
	 * upload.
	 */
	protected void deleteFile(String fileName) {

		if (!StringUtil.isEmpty(fileName)) {
			File file = new File(fileName);
			if (file.exists()) {
				file.delete();
			}
		}
	}

}
