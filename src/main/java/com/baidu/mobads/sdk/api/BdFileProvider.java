/*
 * Acts as a content provider that holds no data and does no work: queries, type lookups and
 * inserts give null, while deletes and updates report zero rows. It keeps no state, so calls may
 * come in any order and repeats give the same result.
 */
package com.baidu.mobads.sdk.api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BdFileProvider extends ContentProvider {
    public BdFileProvider() {
    }

    @Override
    public boolean onCreate() {
        // Returning false tells Android the provider did not load; nothing is set up here.
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Null comes back instead of an empty cursor, so callers of query must handle a missing
        // result.
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
