package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.model.XzAdCallbackModel;

/** Stand-in for the ad SDK's interstitial listener (stubs/: the ad SDK is not served). */
public interface IXzInterstitialAdListener {
    void onAdLoaded();

    void onAdShow(XzAdCallbackModel model);

    void onAdClick(XzAdCallbackModel model);

    void onAdClose();

    void onAdError(String error);
}
