/*
 * Holds the Application and lazily fetched system services in static fields for app-wide access,
 * and drives startup. init stores the application and debug flag, then runs ad SDK setup,
 * registers activity lifecycle callbacks, runs startup tasks and initializes modules, in that
 * order. Most getters read the application field directly, so init or setApplication must run
 * first; only getApplication falls back to AppProvider.
 */
package app.sdk.init;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.wifi.manager.lifecycle.ActivityLifecycleAdapter;
import com.app.wifi.init.provider.AppProvider;
import com.app.wifi.util.StartupTasks;
import com.app.wifi.base.ModuleInitializer;

import com.zenreren.adsdk.utils.JkLogUtils;

/**
 * 保存全局的Application及常用系统服务
 */
public class AppContext {

    public static Application application;
    public static PackageManager packageManager;
    public static ActivityManager activityManager;

    // 程序是否是debug版本
    public static boolean debug;
    public static long launchTime;
    /**
     * Simple class name of the activity last passed to setActivityName; it stays empty until the
     * first such call.
     */
    public static String activityName = "";

    public static void init(Application application, boolean isDebug) {
        // Both fields are assigned before AdSdkInitializer.init runs, because that method reads
        // the application and debug flag through this class.
        AppContext.application = application;
        debug = isDebug;

        // 初始化广告sdk
        AdSdkInitializer.getInstance().init();
        // 注册activity的生命周期回调
        registerActivityCallbacks(application);

        StartupTasks.getInstance().run();
        ModuleInitializer.init();
    }

    /**
     * 注册activity的生命周期回调
     */
    public static void registerActivityCallbacks(Application application) {
        // The override only calls the superclass, so registering adds no behavior beyond
        // ActivityLifecycleAdapter's own.
        application.registerActivityLifecycleCallbacks(
                new ActivityLifecycleAdapter() {

                    @Override
                    public void onActivityCreated(
                            @NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                        super.onActivityCreated(activity, savedInstanceState);
                    }
                });
    }

    public static void setApplication(Application application) {
        AppContext.application = application;
    }

    public static Application getApplication() {
        // Falls back to AppProvider's application when neither init nor setApplication has stored
        // one; the fallback is not written back into the field.
        return application != null ? application : AppProvider.getInstance().getApplication();
    }

    public static Resources getResources() {
        return application.getResources();
    }

    public static PackageManager getPackageManager() {
        // 双重检查，避免多线程下重复获取
        if (packageManager == null) {
            synchronized (AppContext.class) {
                if (packageManager == null) {
                    packageManager = application.getPackageManager();
                }
            }
        }
        return packageManager;
    }


    public static ActivityManager getActivityManager() {
        // 双重检查，避免多线程下重复获取
        if (activityManager == null) {
            synchronized (AppContext.class) {
                if (activityManager == null) {
                    activityManager =
                            (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                }
            }
        }
        return activityManager;
    }


    public static boolean isDebug() {
        return debug;
    }

    public static void setActivityName(Activity activity) {
        if (activity != null) {
            // Only the simple class name is kept, not the activity itself, and a null activity
            // leaves the previous name in place.
            AppContext.activityName = activity.getClass().getSimpleName();
            JkLogUtils.w("KMR", "setActivityName:" + AppContext.activityName);
        }
    }

    public static String getActivityName() {
        return activityName;
    }


    /**
     * 获取当前连接的wifi名称，超过18个字符时截断
     */
    public static String getWifiSsid() {
        WifiManager wifiManager =
                (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            String ssid = wifiInfo.getSSID();
            if (!TextUtils.isEmpty(ssid)) {
                // Quote characters are removed before the length check. A 20-character SSID
                // becomes its first 15 characters plus "...", 18 in total, while one of exactly 18
                // is returned whole.
                String wifiSsid = ssid.replace("\"", "").replace("\"", "");
                return wifiSsid.length() > 18 ? wifiSsid.substring(0, 15) + "..." : wifiSsid;
            }
        }

        // Missing connection info or an empty SSID gives an empty string rather than null.
        return "";
    }
}
