package com.zenreren.adsdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.zenreren.adsdk.callback.ISdkInitCallback;
import com.zenreren.adsdk.core.appinfo.XzSdkInfo;
import com.zenreren.adsdk.core.appinfo.XzUnionSdkInfo;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK (stubs/: the ad SDK is not served). It keeps what init gives it and
 * serves plain placeholder ads.
 */
public class XzAdSdkManager {
    private static final XzAdSdkManager INSTANCE = new XzAdSdkManager();
    public String hostUrl;
    public XzSdkInfo sdkInfo;
    public XzUnionSdkInfo unionSdkInfo;
    public String csjAppId;
    public final List<String> preloaded = new ArrayList<>();

    public static XzAdSdkManager get() {
        return INSTANCE;
    }

    public void openLog(boolean open) {
        JkLogUtils.open = open;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public boolean checkAppCode() {
        return sdkInfo != null && !TextUtils.isEmpty(sdkInfo.appCode);
    }

    public boolean checkChannel() {
        return sdkInfo != null && !TextUtils.isEmpty(sdkInfo.channel);
    }

    public boolean checkUserId() {
        return sdkInfo != null && !TextUtils.isEmpty(sdkInfo.userId);
    }

    public void initSdk(Context context, XzSdkInfo info) {
        sdkInfo = info;
    }

    public void initUnionSdk(Context context, XzUnionSdkInfo info) {
        unionSdkInfo = info;
    }

    public void initCsjSdk(Context context, String appId, String appName, ISdkInitCallback callback) {
        csjAppId = appId;
        callback.initSuc();
    }

    public void preloadInterstitialAd(Context context, String code) {
        if (sdkInfo == null) {
            JkLogUtils.e("XzAdSdkManager", "preload before initSdk: " + code);
            return;
        }
        preloaded.add(code);
    }
}
