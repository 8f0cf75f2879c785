/*
 * Static get and put helpers over one private SharedPreferences file; UserPrefs keeps its records
 * here.
 */
package com.app.wifi.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.init.AppContext;

/**
 * 应用的键值存储
 */
public class KeyValueStore {
    private static SharedPreferences sp() {
        // The platform caches preferences per file name, so fetching them on every call returns
        // the same instance.
        return AppContext.getApplication().getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
