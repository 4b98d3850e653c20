package com.zennorio.mobile.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb;

/**
 * Drops the old tables of server_db on a version change; FinalDb makes them again on the next save.
 */
public class DbUpgradeListener implements FinalDb.DbUpdateListener {

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null);
		while (cursor.moveToNext()) {
			db.execSQL("DROP TABLE IF EXISTS " + cursor.getString(0));
		}
		cursor.close();
	}
}
