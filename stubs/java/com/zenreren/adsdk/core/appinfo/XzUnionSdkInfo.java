package com.zenreren.adsdk.core.appinfo;

/** Stand-in for the ad SDK's union platform info (stubs/: the ad SDK is not served). */
public class XzUnionSdkInfo {

    public static class Builder {
        public XzUnionSdkInfo build() {
            return new XzUnionSdkInfo();
        }
    }
}
