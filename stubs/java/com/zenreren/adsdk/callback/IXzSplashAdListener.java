package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.model.XzAdCallbackModel;

/** Stand-in for the ad SDK's splash listener (stubs/: the ad SDK is not served). */
public interface IXzSplashAdListener {
    void onAdLoaded();

    void onAdShow(XzAdCallbackModel model);

    void onAdClick(XzAdCallbackModel model);

    void onAdSkip();

    void onAdClose();

    void onAdError(String error);
}
