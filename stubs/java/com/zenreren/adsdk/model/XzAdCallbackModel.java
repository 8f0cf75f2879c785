package com.zenreren.adsdk.model;

/** Stand-in for the ad SDK's callback model (stubs/: the ad SDK is not served): a value holder. */
public class XzAdCallbackModel {
    private final String platform;
    private final String appId;
    private final String codeId;

    public XzAdCallbackModel(String platform, String appId, String codeId) {
        this.platform = platform;
        this.appId = appId;
        this.codeId = codeId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAppId() {
        return appId;
    }

    public String getCodeId() {
        return codeId;
    }
}
