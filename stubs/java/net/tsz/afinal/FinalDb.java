// Stand-in for afinal's FinalDb: saves each entity as a row of an SQLite table made from its class's fields.
package net.tsz.afinal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import net.tsz.afinal.annotation.sqlite.Id;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class FinalDb {

	private final SQLiteDatabase db;
	private final boolean debug;

	private FinalDb(final DaoConfig config) {
		debug = config.debug;
		db = new SQLiteOpenHelper(config.context.getApplicationContext(), config.dbName, null, config.dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// afinal drops all tables when no listener is set; here the listener is called
				// unchecked.
				config.dbUpdateListener.onUpgrade(db, oldVersion, newVersion);
			}
		}.getWritableDatabase();
	}

	public static FinalDb create(DaoConfig config) {
		return new FinalDb(config);
	}

	/** Inserts the entity's fields; the @Id field is the table's autoincrement key and is left out. */
	public void save(Object entity) {
		String table = entity.getClass().getName().replace('.', '_');
		String key = null;
		List<String> columns = new ArrayList<String>();
		List<String> marks = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		try {
			for (Field f : entity.getClass().getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic())
					continue;
				if (f.isAnnotationPresent(Id.class)) {
					key = f.getName();
					continue;
				}
				f.setAccessible(true);
				columns.add(f.getName());
				marks.add("?");
				values.add(f.get(entity));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		String create = "CREATE TABLE IF NOT EXISTS " + table + " ("
				+ (key == null ? "" : key + " INTEGER PRIMARY KEY AUTOINCREMENT, ") + TextUtils.join(", ", columns) + ")";
		String insert = "INSERT INTO " + table + " (" + TextUtils.join(", ", columns) + ") VALUES ("
				+ TextUtils.join(", ", marks) + ")";
		if (debug)
			Log.d("FinalDb", insert + " " + values);
		db.execSQL(create);
		db.execSQL(insert, values.toArray());
	}

	public static class DaoConfig {
		private Context context;
		private String dbName;
		private int dbVersion;
		private boolean debug;
		private DbUpdateListener dbUpdateListener;

		public void setContext(Context context) {
			this.context = context;
		}

		public void setDbName(String dbName) {
			this.dbName = dbName;
		}

		public void setDbVersion(int dbVersion) {
			this.dbVersion = dbVersion;
		}

		public void setDebug(boolean debug) {
			this.debug = debug;
		}

		public void setDbUpdateListener(DbUpdateListener dbUpdateListener) {
			this.dbUpdateListener = dbUpdateListener;
		}
	}

	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}
}
