/*
 * Wraps the ad SDK's splash and interstitial loaders and forwards each SDK event to the app's own
 * callback interfaces. The splash path passes the shown platform and code id to onAdShow, while
 * the interstitial path drops the model. Forwarded events call the callback without a null check,
 * so callers must supply one.
 */
package lib.common.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.model.XzAdCallbackModel;

import lib.common.core.ad.callback.AdCallback;
import lib.common.core.ad.callback.SplashAdCallback;

/**
 * 广告展示：交给广告sdk，回调转成应用的回调
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * code selects the ad slot, and the splash is rendered into container.
     */
    public void showSplash(Activity activity, ViewGroup container, String code, final SplashAdCallback callback) {
        XzAdSdkManager.get().loadSplashAd(activity, code, container, new IXzSplashAdListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }

            @Override
            public void onAdShow(XzAdCallbackModel model) {
                // Only the splash path reports which platform and code id were shown.
                callback.onAdShow(model.getPlatform(), model.getCodeId());
            }

            @Override
            public void onAdClick(XzAdCallbackModel model) {
                callback.onAdClick();
            }

            @Override
            public void onAdSkip() {
                callback.onAdSkip();
            }

            @Override
            public void onAdClose() {
                callback.onAdClose();
            }

            @Override
            public void onAdError(String error) {
                callback.onAdError(error);
            }
        });
    }

    /**
     * Loads an interstitial for the slot code; no container is passed.
     */
    public void showInteraction(Activity activity, String code, final AdCallback callback) {
        XzAdSdkManager.get().loadInterstitialAd(activity, code, new IXzInterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }

            @Override
            public void onAdShow(XzAdCallbackModel model) {
                callback.onAdShow();
            }

            // Interstitial clicks are not forwarded, so AdCallback never receives a click event.
            @Override
            public void onAdClick(XzAdCallbackModel model) {
            }

            @Override
            public void onAdClose() {
                callback.onAdClose();
            }

            @Override
            public void onAdError(String error) {
                callback.onAdError(error);
            }
        });
    }
}
