/*
 * Eager singleton that asks the ad SDK to preload interstitial ads for two placements using the
 * application context. onPluginLoaded repeats the same preload.
 */
package com.app.wifi.manager;

import com.zenreren.adsdk.core.XzAdSdkManager;

import app.sdk.init.AppContext;

/**
 * 预加载插屏广告
 */
public class AdPreloader {
    private static final AdPreloader INSTANCE = new AdPreloader();

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public void preload() {
        XzAdSdkManager.get().preloadInterstitialAd(AppContext.getApplication(), "tabclick");
        XzAdSdkManager.get().preloadInterstitialAd(AppContext.getApplication(), "quit");
    }

    public void onPluginLoaded() {
        preload();
    }
}
