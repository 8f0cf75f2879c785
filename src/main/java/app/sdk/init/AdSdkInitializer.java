/*
 * Sets up the ad, statistics, device identifier and crash-report SDKs through one lazily created
 * instance. init wires the SDK's HTTP layer and configures the ad manager, then loads user prefs,
 * initializes the user-bound SDK, requests the OAID and statistics, and preloads ads. For a known
 * user it then pulls platform config, and finally it loads any stored dynamic plugin.
 * initCrashReport uses getProcessName to limit crash upload to the main process, and initOaid
 * caches the device identifier in UserPrefs.
 */
package app.sdk.init;

import android.app.Application;
import android.text.TextUtils;

import com.app.ads.plugin.PluginLoader;
import com.app.ads.plugin.PluginCallbacks.PluginLoadCallback;
import com.app.ads.setup.AdSdkSetup;
import com.app.wifi.manager.AdPreloader;
import com.app.wifi.config.ApiConfig;
import com.app.wifi.config.user.UserPrefs;
import com.app.wifi.stat.StatHelper;
import com.app.wifi.util.DateUtils;
import com.app.wifi.util.SpHelper;
import com.app.wifi.util.KeyValueStore;

import com.box.wifihomelib.config.BaseConfigManager;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.net.XUtilsHttpProcessor;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 广告sdk的初始化
 */
public class AdSdkInitializer {

    public static AdSdkInitializer instance;

    /**
     * Double-checked creation under the class lock, so concurrent first callers share a single
     * instance.
     */
    public static AdSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (AdSdkInitializer.class) {
                if (instance == null) {
                    instance = new AdSdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化广告sdk
     */
    public void init() {
        /* 替换sdk的网络请求的实现 */
        XzHttpProcessor.get().setHttpProcessor(new XUtilsHttpProcessor(AppContext.getApplication()));

        // 初始化广告sdk
        new AdSdkSetup().init(AppContext.getApplication());
        // The debug flag is assigned in AppContext.init before that method calls init, so logging
        // follows the build type.
        XzAdSdkManager.get().openLog(AppContext.isDebug());
        XzAdSdkManager.get().setHostUrl(ApiConfig.HOST_URL);
        // UserPrefs must be ready before initSdk2 and initOaid run below, because both read the
        // stored user id or OAID from it.
        UserPrefs.init(AppContext.getApplication());
        UnionSdkInitializer.getInstance().initSdk2();
        initOaid(AppContext.getApplication());
        StatHelper.init(AppContext.getApplication());

        // 预加载
        AdPreloader.getInstance().preload();

        // 配置APP
        if (!TextUtils.isEmpty(UserPrefs.getUserId())) {
            // True only when the date stored under sdk_init_date_flag matches
            // DateUtils.getToday(); a missing flag falls back to the empty default.
            boolean isTodayRequestConfig =
                    SpHelper.getInstance("wifi_box_clean_small_spchengxinwifi")
                            .getString("sdk_init_date_flag", "")
                            .equals(DateUtils.getToday());
            if (isTodayRequestConfig) {
                // Passing null makes initUnionSdk2 rebuild the ad networks from the platform list
                // saved in KeyValueStore, without waiting for the config request.
                UnionSdkInitializer.getInstance().initUnionSdk2(null);
            }
            // 请求平台配置、配置广告sdk
            BaseConfigManager.getInstance().requestConfig(isTodayRequestConfig);
        }

        // 加载动态插件
        String pluginVersion = KeyValueStore.getString("plugin_path", "");
        // Loading is attempted only when plugin_path holds a non-empty value, which is handed to
        // PluginLoader.load as its version argument.
        if (!TextUtils.isEmpty(pluginVersion)) {
            PluginLoader.load(
                    AppContext.getApplication(),
                    pluginVersion,
                    new PluginLoadCallback() {
                        @Override
                        public void onLoadResult(boolean success) {
                            // A failed load is ignored and onLoadMessage discards its messages, so
                            // the preloader hears only about successful loads.
                            if (success) {
                                // 预加载
                                AdPreloader.getInstance().onPluginLoaded();
                            }
                        }

                        @Override
                        public void onLoadMessage(String s, String s1) {}
                    });
        }
    }


    /**
     * 初始化crash上报sdk
     */
    public void initCrashReport(Application application) {
        // 腾讯bugly sdk上报
        String packageName = application.getPackageName();
        // Null if /proc could not be read; see getProcessName.
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        // Upload is enabled when the process name is unknown or equals the package name. For
        // package app.pkg, process app.pkg uploads but app.pkg:remote does not.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(
                application, "YOUR_BUGLY_APP_ID", AppContext.isDebug(), strategy);
    }


    /**
     * 初始化oaid
     */
    public void initOaid(Application application) {
        // Skips the identifier SDK once a non-empty OAID has been saved, so the lookup repeats on
        // each start only until a callback stores one.
        if (!TextUtils.isEmpty(UserPrefs.getOaid())) {
            return;
        }

        MdidSdkHelper.InitSdk(
                application,
                true,
                new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean b, IdSupplier idSupplier) {
                        // The callback can arrive without a supplier; nothing is stored, and the
                        // next call to initOaid asks again.
                        if (idSupplier == null) {
                            return;
                        }
                        if (idSupplier.isSupported()) {
                            String oaid = idSupplier.getOAID();
                            JkLogUtils.e("KMR", "获取参数idSupplier.getOAID()...." + oaid);
                            UserPrefs.setOaid(oaid);
                        } else {
                            JkLogUtils.e("KMR", "不支持获取oaid....");
                        }
                    }
                });
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. Its arguments are NUL-separated, and trim
     * strips trailing NULs as well as spaces, because it removes every character up to U+0020. Any
     * error is printed and yields null, and the reader is closed in finally on both paths.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
