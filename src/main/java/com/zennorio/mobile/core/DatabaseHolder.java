/*
 * Lazily creates one shared FinalDb for the server_db database at schema version 8, with a
 * DbUpgradeListener for upgrades; getDatabase builds it on first use and then returns the same
 * instance.
 */
package com.zennorio.mobile.core;

import android.content.Context;

import net.tsz.afinal.FinalDb;

public class DatabaseHolder {
	
	private static FinalDb database;
	
	public static FinalDb getDatabase(Context context) {
		if (database==null) {
			initDatabase(context);
		}
		return database;
	}
	
	public static void initDatabase(Context context) {
		if (database==null) {
			FinalDb.DaoConfig configDB = new FinalDb.DaoConfig();
			configDB.setContext(context);
			configDB.setDbVersion(8);//更新版本号
			configDB.setDbName("server_db");
			configDB.setDebug(false);
			configDB.setDbUpdateListener(new DbUpgradeListener());
			database = FinalDb.create(configDB);
		}
	}
}
