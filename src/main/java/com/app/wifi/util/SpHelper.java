/*
 * Instance form of KeyValueStore that targets a SharedPreferences file chosen by name.
 */
package com.app.wifi.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.init.AppContext;

/**
 * 按文件名读写SharedPreferences
 */
public class SpHelper {
    private final String name;

    private SpHelper(String name) {
        this.name = name;
    }

    public static SpHelper getInstance(String name) {
        // Creates a new object per call. Objects with the same name share data because the
        // platform caches preferences per name.
        return new SpHelper(name);
    }

    private SharedPreferences sp() {
        return AppContext.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        // Written to disk asynchronously; reads in this process see the value immediately.
        sp().edit().putString(key, value).apply();
    }
}
