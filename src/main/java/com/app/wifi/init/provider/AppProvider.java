/*
 * Stores itself in a static field when the platform creates it, giving code a way to reach the
 * Application. All five data methods return null or 0.
 */
package com.app.wifi.init.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * 保存Application，不提供数据
 */
public class AppProvider extends ContentProvider {
    private static AppProvider instance;

    public static AppProvider getInstance() {
        // This is null until the system has created the provider.
        return instance;
    }

    public Application getApplication() {
        return (Application) getContext().getApplicationContext();
    }

    @Override
    public boolean onCreate() {
        // Providers are created before Application.onCreate runs, so the instance is already set
        // during application startup.
        instance = this;
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
