package com.app.ads.plugin;

/** Stand-in for the ad plug-in loader's callbacks (stubs/: the plug-in SDK is not served). */
public interface PluginCallbacks {
    interface PluginLoadCallback {
        void onLoadResult(boolean success);

        void onLoadMessage(String type, String message);
    }
}
