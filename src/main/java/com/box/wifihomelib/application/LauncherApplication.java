/*
 * Application entry point that initializes AppContext with a debuggable flag and then sets up
 * crash reporting. isFrontDesk is written by the lifecycle callbacks that ModuleInitializer
 * registers.
 */
package com.box.wifihomelib.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.sdk.init.AdSdkInitializer;
import app.sdk.init.AppContext;

/**
 * 应用入口
 */
public class LauncherApplication extends Application {
    // 应用是否在前台
    public static boolean isFrontDesk;

    @Override
    public void onCreate() {
        super.onCreate();
        // FLAG_DEBUGGABLE is set only for debuggable builds, so the second argument is true only
        // then.
        AppContext.init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        AdSdkInitializer.getInstance().initCrashReport(this);
    }
}
