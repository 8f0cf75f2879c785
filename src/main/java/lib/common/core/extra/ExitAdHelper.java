/*
 * Shows an interstitial through the AdManager singleton for the given ad code. The callback passed
 * to it has four empty handlers, so every outcome, an error included, is ignored.
 */
package lib.common.core.extra;

import android.app.Activity;

import lib.common.core.ad.AdManager;
import lib.common.core.ad.callback.AdCallback;

/**
 * 退出广告
 */
public class ExitAdHelper {
    public static void show(Activity activity, String code) {
        AdManager.getInstance().showInteraction(activity, code, new AdCallback() {
            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdShow() {}

            @Override
            public void onAdError(String msg) {}

            @Override
            public void onAdClose() {}
        });
    }
}
