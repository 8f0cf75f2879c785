package com.zenreren.adsdk.callback;

/** Stand-in for the ad SDK's init callback (stubs/: the ad SDK is not served). */
public interface ISdkInitCallback {
    void initSuc();

    void initFail(int code, String msg);
}
