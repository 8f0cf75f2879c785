/*
 * Opens the app's version-1 SQLite database; both lifecycle hooks are empty, so no tables are
 * created here.
 */
package com.box.wifihomelib.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用数据库
 */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, "wifi_box.db", null, 1);
    }

    public static synchronized void init(Context context) {
        // The application context keeps the singleton from holding an activity, and
        // getWritableDatabase opens or creates the file right away.
        instance = new DbHelper(context.getApplicationContext());
        instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
