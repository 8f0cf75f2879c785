package com.app.ads.plugin;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;

/** Stand-in for the ad plug-in loader (stubs/): loads the plug-in file with a DexClassLoader. */
public class PluginLoader {
    public static ClassLoader classLoader;

    public static void load(Context context, String path, PluginCallbacks.PluginLoadCallback cb) {
        if (!new File(path).isFile()) {
            cb.onLoadMessage("error", "plugin file missing: " + path);
            cb.onLoadResult(false);
            return;
        }
        try {
            classLoader = new DexClassLoader(path, context.getCodeCacheDir().getPath(), null,
                    context.getClassLoader());
            cb.onLoadResult(true);
        } catch (Throwable t) {
            cb.onLoadMessage("error", String.valueOf(t));
            cb.onLoadResult(false);
        }
    }
}
