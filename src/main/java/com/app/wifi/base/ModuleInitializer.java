/*
 * Counts started activities across the app and keeps LauncherApplication.isFrontDesk true while
 * the count is above zero.
 */
package com.app.wifi.base;

import android.app.Activity;

import com.app.wifi.manager.lifecycle.ActivityLifecycleAdapter;
import com.box.wifihomelib.application.LauncherApplication;

import app.sdk.init.AppContext;

/**
 * 记录应用前后台状态
 */
public class ModuleInitializer {
    private static int startedCount;

    public static void init() {
        startedCount = 0;
        AppContext.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (1, true), B starts (2), A stops (1, still true), B stops (0,
                // false). A new screen starts before the old one stops, so switching never reads
                // zero.
                LauncherApplication.isFrontDesk = ++startedCount > 0;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LauncherApplication.isFrontDesk = --startedCount > 0;
            }
        });
    }
}
