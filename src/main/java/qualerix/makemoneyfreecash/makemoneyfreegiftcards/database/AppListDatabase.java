/*
 * Stores app entries in one SQLite table, each row an auto-assigned id plus app name and package
 * text. The insert methods open a writable handle per call and close it after inserting;
 * getAllApps hands back a live Cursor over every row for the caller to iterate and close.
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppListDatabase extends SQLiteOpenHelper {

	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "db";
	public static final String TABLE_NAME = "applist";
	public static final String KEY_ID = "id";
	public static final String KEY_APP_NAME="app_name";
	public static final String KEY_PACKAGE = "package";

	public AppListDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is new; SQLite assigns id, so callers pass only
		// app_name and package values.
		String sql = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+KEY_APP_NAME+" TEXT,"+KEY_PACKAGE+" TEXT"+")";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored row and rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
		
	}
	
	public void addApp(ContentValues values) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Keys in values must match the column constants; insert returns the new row id or -1, and
		// that result is not used.
		db.insert(TABLE_NAME, null, values);
		db.close();
	}

	public void addAppEntry(ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public Cursor getAllApps() {

        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        return cursor;
    }

    public void deleteAllApps()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);

    }

}
