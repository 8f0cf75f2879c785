/*
 * Splash ad listener: loaded, shown with platform and ad id, clicked, closed, skipped or failed.
 */
package lib.common.core.ad.callback;

/**
 * 开屏广告回调
 */
public interface SplashAdCallback {
    void onAdLoaded();

    void onAdShow(String platform, String adId);

    void onAdClick();

    void onAdClose();

    void onAdSkip();

    void onAdError(String error);
}
