/*
 * Reads and writes user records in KeyValueStore: a generated user id, the oaid, and three status
 * flags for permissions, the guide and the wallpaper.
 */
package com.app.wifi.config.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.app.wifi.util.KeyValueStore;

import java.util.UUID;

/**
 * 用户相关的本地记录
 */
public class UserPrefs {

    /**
     * 没有用户id时生成一个新的并保存
     */
    public static void init(Context context) {
        // The id is created only once. Later calls keep the stored one, so the id stays stable
        // across launches until app data is cleared.
        if (TextUtils.isEmpty(getUserId())) {
            KeyValueStore.putString("user_id", UUID.randomUUID().toString());
        }
    }

    public static String getUserId() {
        // Returns an empty string until init has stored an id.
        return KeyValueStore.getString("user_id", "");
    }

    public static String getOaid() {
        return KeyValueStore.getString("oaid", "");
    }

    public static void setOaid(String oaid) {
        KeyValueStore.putString("oaid", oaid);
    }

    /**
     * 记录主页权限已获取
     */
    public static void saveOpen(Activity activity) {
        // Only sets the flag to true; no method here sets it back to false.
        KeyValueStore.putBoolean("main_premissions_status", true);
    }

    public static void resetGuide() {
        KeyValueStore.putBoolean("wifi_optimize_guide_status", false);
    }

    public static void resetStatus() {
        KeyValueStore.putBoolean("wall_paper_status", false);
    }
}
