package com.zenreren.adsdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import com.zenreren.adsdk.callback.ISdkInitCallback;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.appinfo.XzSdkInfo;
import com.zenreren.adsdk.core.appinfo.XzUnionSdkInfo;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK (stubs/: the ad SDK is not served). It keeps what init gives it and
 * serves plain placeholder ads.
 */
public class XzAdSdkManager implements LifecycleObserver {
    private static final XzAdSdkManager INSTANCE = new XzAdSdkManager();
    public String hostUrl;
    public XzSdkInfo sdkInfo;
    public XzUnionSdkInfo unionSdkInfo;
    public String csjAppId;
    public final List<String> preloaded = new ArrayList<>();
    private final List<Runnable> openAds = new ArrayList<>();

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

    /** A placeholder splash ad in the container; a tap or 3 s close it. */
    public void loadSplashAd(Activity activity, String code, final ViewGroup container,
                             final IXzSplashAdListener listener) {
        if (sdkInfo == null) {
            listener.onAdError("ad sdk not initialized");
            return;
        }
        final XzAdCallbackModel model = new XzAdCallbackModel("placeholder", sdkInfo.appCode, code);
        final TextView ad = placeholder(activity, 0xFF1565C0);
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                if (openAds.remove(this)) {
                    container.removeView(ad);
                    listener.onAdClose();
                }
            }
        };
        ad.setOnClickListener(v -> {
            listener.onAdClick(model);
            close.run();
        });
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        openAds.add(close);
        listener.onAdLoaded();
        listener.onAdShow(model);
        ad.postDelayed(close, 3000);
    }

    /** A placeholder interstitial ad in a dialog; a tap closes it. */
    public void loadInterstitialAd(Activity activity, String code, final IXzInterstitialAdListener listener) {
        if (sdkInfo == null) {
            listener.onAdError("ad sdk not initialized");
            return;
        }
        final XzAdCallbackModel model = new XzAdCallbackModel("placeholder", sdkInfo.appCode, code);
        final Dialog dialog = new Dialog(activity);
        final Runnable close = dialog::dismiss;
        TextView ad = placeholder(activity, 0xFFC62828);
        ad.setOnClickListener(v -> {
            listener.onAdClick(model);
            dialog.dismiss();
        });
        dialog.setContentView(ad, new ViewGroup.LayoutParams(600, 800));
        dialog.setOnDismissListener(d -> {
            openAds.remove(close);
            listener.onAdClose();
        });
        openAds.add(close);
        dialog.show();
        listener.onAdLoaded();
        listener.onAdShow(model);
    }

    /** Closes the ads still open after the delay. */
    public void destroy(long delayMillis) {
        final List<Runnable> open = new ArrayList<>(openAds);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            for (Runnable close : open) {
                close.run();
            }
        }, delayMillis);
    }

    private static TextView placeholder(Context context, int color) {
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextSize(32);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(color);
        return ad;
    }
}
