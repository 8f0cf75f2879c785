/*
 * onEvent only writes each event name to the ad SDK's debug log; init just keeps the Application
 * in a public static field.
 */
package com.app.wifi.stat;

import android.app.Application;

import com.zenreren.adsdk.utils.JkLogUtils;

/**
 * 事件统计
 */
public class StatHelper {
    public static Application application;

    public static void init(Application application) {
        StatHelper.application = application;
    }

    public static void onEvent(String event) {
        JkLogUtils.d("stat event: " + event);
    }
}
