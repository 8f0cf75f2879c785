/*
 * Interstitial ad listener for load, show, error and close events.
 */
package lib.common.core.ad.callback;

/**
 * 插屏广告回调
 */
public interface AdCallback {
    void onAdLoaded();

    void onAdShow();

    void onAdError(String msg);

    void onAdClose();
}
