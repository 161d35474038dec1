/*
 * Opens the app's SQLite database and creates its Favorites and Subscriptions tables on first use,
 * with one shared instance serving every DAO call.
 */
package org.bridedor.everystudent.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "everystudent.com";
    public static final int VERSION = 1;
    private static DBHelper instance;

    /**
     * Synchronized lazy creation, so concurrent first calls cannot build two helpers.
     */
    public synchronized static DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on link makes a second insert of the same link fail, and FavoritesDOA reports
        // that as no insert.
        db.execSQL("CREATE TABLE Favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT UNIQUE, share TEXT, isSpecial INTEGER )");
        // Title is UNIQUE, so there is one row per subscribed title; viewed starts empty and date
        // holds milliseconds.
        db.execSQL("CREATE TABLE Subscriptions (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE, date INTEGER,viewed TEXT DEFAULT \"\")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
