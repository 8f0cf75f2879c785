package com.bytedance.sdk.openadsdk;

import a.b.h0;
import a.b.i0;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Queries, type lookups and inserts all return null, and delete and update report zero affected
 * rows for every URI.
 */
public class TTFileProvider extends ContentProvider {


    public TTFileProvider() {
    }

    @Override
    public boolean onCreate() {
        // False is the platform's signal that this provider did not load successfully.
        return false;
    }

    @i0
    @Override
    public Cursor query(@h0 Uri uri, @i0 String[] projection, @i0 String selection, @i0 String[] selectionArgs, @i0 String sortOrder) {
        return null;
    }

    @i0
    @Override
    public String getType(@h0 Uri uri) {
        return null;
    }

    @i0
    @Override
    public Uri insert(@h0 Uri uri, @i0 ContentValues values) {
        return null;
    }

    @Override
    public int delete(@h0 Uri uri, @i0 String selection, @i0 String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@h0 Uri uri, @i0 ContentValues values, @i0 String selection, @i0 String[] selectionArgs) {
        return 0;
    }

}
