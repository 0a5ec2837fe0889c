/*
 * Opens the fixed database file at version 1 and keeps one writable handle in _database for
 * running raw SQL. The constructor calls the overridden getWritableDatabase, which creates the
 * database if needed and caches the handle, so execSQL and dropTableSQL can be used right after
 * construction. copyDataBase does not depend on any instance: it copies a named database file from
 * the app's database directory to the root of external storage.
 */
package it.tallenex.aslib.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SQLiteHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "commments.db";
	private static final int DATABASE_VERSION = 1;
	private SQLiteDatabase _database;

	public SQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		_database = database;
	}
	
	public SQLiteDatabase getDatabase(){
		return _database;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void dropTableSQL(String tableName) {
		_database.execSQL("DROP TABLE IF EXISTS " + tableName);
	}
	
	public void execSQL(String sql) {
		_database.execSQL(sql);
	}
	
	@Override
	public SQLiteDatabase getWritableDatabase() {
		_database = super.getWritableDatabase();
		return _database;
	}
	
	/**
	 * Copies in 1024-byte chunks until read signals end of file. The nested finally blocks close
	 * the output and then the input, even when a read or write throws.
	 */
	public static void copyDataBase(Context context, String DB_NAME) throws IOException {

		String copyFrom = context.getDatabasePath(DB_NAME).toString();

		File dbFile = new File(copyFrom);
		FileInputStream fis = new FileInputStream(dbFile);
		try {
			String outFileName = Environment.getExternalStorageDirectory() + "/" + DB_NAME;

			// Open the external copy as the output stream
			OutputStream output = new FileOutputStream(outFileName);
			try {
				// Transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[1024];
				int length;
				while ((length = fis.read(buffer)) > 0) {
					output.write(buffer, 0, length);
				}

				output.flush();
			} finally {
				// Close the streams, also when reading or writing fails
				output.close();
			}
		} finally {
			fis.close();
		}

	}
}
