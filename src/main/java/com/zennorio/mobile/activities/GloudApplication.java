/*
 * Sets up process-wide state when the app starts and exposes it through static fields that
 * activities read; GameListViewActivity, for one, prefers resolution over the user's stored res.
 * onCreate requests the online config and reads upgrade_mode, stores the application context and
 * turns off debug logging. It then gives the shared MyUser the device UUID, installs the crash
 * handler, starts VbufPermissionChecker on its own thread and configures the global ImageLoader.
 * That loader must be set up here before any activity calls
 * ImageLoader.getInstance().displayImage.
 */
package com.zennorio.mobile.activities;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zennorio.mobile.core.CrashHandler;
import com.zennorio.mobile.core.Logger;
import com.zennorio.mobile.entity.BBSInfoEntity;
import com.zennorio.mobile.entity.MyUser;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.File;

public class GloudApplication extends Application {
	public static BBSInfoEntity bbsInfo;
	public static String upgradeMode;
	public static Context appContext = null;
	public static String resolution;
	/**
	 * These default to 1280 by 720 until something assigns the real screen size.
	 */
	public static int screenWidth = 1280;
	public static int screenHeight = 720;
	public static int[] pageSizes = new int[5];
	/**
	 * Holds the 26 capital letters, A to Z in order.
	 */
	public static String[] letters = new String[] { "A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z" };
	private MyUser user;

	private void init() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		com.umeng.a.b.a(true);
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);
		upgradeMode = OnlineConfigAgent.getInstance().getConfigParams(this,
				"upgrade_mode");
		appContext = this;
		Logger.isDebug = false;
		user = MyUser.getInstances(getApplicationContext());
		Logger.warn("ZQ", "UUID: " + KeyCodeMapper.getUuid(getApplicationContext()));
		// Sets the UUID on the shared user so that requests built from user.getUuid() carry it.
		user.setUuid(KeyCodeMapper.getUuid(getApplicationContext()));
		/** 异常捕获 */
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		new Thread(new VbufPermissionChecker(this)).start();
		init();
		// 初始化 ImageLoader
		File imageCacheFile = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
				"imageloader/Cache");

		// Cached images go to an unlimited disk cache under the app's own imageloader/Cache
		// directory, with file names taken from MD5 hashes of the image URIs; downloads use a 5000
		// ms connect timeout and a 30000 ms read timeout.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).diskCacheFileNameGenerator(
				new Md5FileNameGenerator()).diskCache(
				new UnlimitedDiskCache(imageCacheFile)).defaultDisplayImageOptions(
				DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(this, 5000,
								30000)).build();
		ImageLoader.getInstance().init(config);
		super.onCreate();
	}
}
