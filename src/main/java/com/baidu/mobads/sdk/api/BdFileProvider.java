package com.baidu.mobads.sdk.api;

import a.b.h0;
import a.b.i0;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Each operation answers with null or zero, so clients of this provider get no rows, type or URI
 * back and change nothing.
 */
public class BdFileProvider extends ContentProvider {
    public BdFileProvider() {
    }

    @Override
    public boolean onCreate() {
        // Returning false reports to the platform that loading did not succeed.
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
