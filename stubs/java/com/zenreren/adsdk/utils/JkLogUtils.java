package com.zenreren.adsdk.utils;

import android.util.Log;

/** Stand-in for the ad SDK's logger (stubs/): android.util.Log while the SDK's log is open. */
public class JkLogUtils {
    public static boolean open;

    public static void e(String tag, String msg) {
        if (open) Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (open) Log.w(tag, msg);
    }

    public static void d(String msg) {
        if (open) Log.d("JkLogUtils", msg);
    }
}
