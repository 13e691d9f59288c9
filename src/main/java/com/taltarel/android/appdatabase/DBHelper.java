/*
 * Builds a SQLite helper around one caller-supplied creation statement, using the same name both
 * as the database file name and as the table dropped when clearing.
 */
package com.taltarel.android.appdatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private String _databaseCreationString = null;
    private String _databaseName = null;

    public DBHelper(Context context, String databaseCreationString, String databaseName, final int databaseVersiont) {
        super(context, databaseName, null, databaseVersiont);
        _databaseCreationString = databaseCreationString;
        _databaseName = databaseName;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(_databaseCreationString);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version upgrade drops that table and reruns the creation statement, so existing rows
        // do not survive.
        ClearDB(db);
    }

    public void ClearDB(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + _databaseName);
        onCreate(db);
    }
}
