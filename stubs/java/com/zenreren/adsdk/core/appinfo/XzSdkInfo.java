package com.zenreren.adsdk.core.appinfo;

import java.util.Map;

/** Stand-in for the ad SDK's app info (stubs/: the ad SDK is not served): a plain value holder. */
public class XzSdkInfo {
    public Map<String, String> commonInfo;
    public String appCode;
    public String channel;
    public String userId;

    public static class Builder {
        private final XzSdkInfo info = new XzSdkInfo();

        public Builder setCommonInfo(Map<String, String> commonInfo) {
            info.commonInfo = commonInfo;
            return this;
        }

        public Builder setAppCode(String appCode) {
            info.appCode = appCode;
            return this;
        }

        public Builder setChannel(String channel) {
            info.channel = channel;
            return this;
        }

        public Builder setUserId(String userId) {
            info.userId = userId;
            return this;
        }

        public XzSdkInfo build() {
            return info;
        }
    }
}
