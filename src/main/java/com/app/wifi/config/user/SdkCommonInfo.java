/*
 * Builds the shared request parameters from the manifest channel, package info and the ids stored
 * by UserPrefs. It also caches the wallpaper switch from the cached base config. load must run
 * first, or isWallPaperEnabled returns false.
 */
package com.app.wifi.config.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.entity.BaseConfigEntity;

import java.util.HashMap;
import java.util.Map;

import app.sdk.init.AppContext;

/**
 * 请求的公共参数
 */
public class SdkCommonInfo {
    private static boolean wallPaperEnabled;

    /**
     * 渠道、版本、用户id；withOaid为true时带上oaid
     */
    public static Map<String, String> getCommonInfo(boolean withOaid) {
        Map<String, String> info = new HashMap<>();
        info.put("channel", getChannel());
        // The version code comes from packageInfo; if the package lookup fails, this reads 0.
        info.put("version", String.valueOf(packageInfo().versionCode));
        info.put("user_id", UserPrefs.getUserId());
        if (withOaid) {
            // The oaid comes from storage and is empty until setOaid has stored one.
            info.put("oaid", UserPrefs.getOaid());
        }
        return info;
    }

    /**
     * 渠道，读取清单的meta-data CHANNEL
     */
    public static String getChannel() {
        try {
            // Any exception yields an empty channel, including the NullPointerException thrown
            // when the manifest has no meta-data bundle.
            return AppContext.getPackageManager()
                    .getApplicationInfo(AppContext.getApplication().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("CHANNEL", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 读取缓存配置中的壁纸开关
     */
    public static void load() {
        BaseConfigEntity entity = BaseConfigManager.getInstance().getCacheBaseConfigEntity();
        // This is false when no config has been cached yet.
        wallPaperEnabled = entity != null && entity.isWallPaperSwitch();
    }

    public static boolean isWallPaperEnabled() {
        return wallPaperEnabled;
    }

    /**
     * 安装时间，毫秒
     */
    public static String getInstallTime() {
        // The value is in milliseconds; if the package lookup fails, this reads 0.
        return String.valueOf(packageInfo().firstInstallTime);
    }

    private static PackageInfo packageInfo() {
        try {
            return AppContext.getPackageManager().getPackageInfo(AppContext.getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo lets callers continue, with versionCode and firstInstallTime
            // both 0.
            return new PackageInfo();
        }
    }
}
