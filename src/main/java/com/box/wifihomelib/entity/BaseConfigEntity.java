/*
 * Gson target for the config response. Fields are filled from JSON keys with the same names, so
 * renaming a field changes which key it reads, and a missing key leaves null, false or 0.
 * PlatformInfoEntity holds one ad platform's type, app id and name, and the list of them is what
 * requestConfig hands to the union SDK.
 */
package com.box.wifihomelib.entity;

import java.util.List;
import java.util.Map;

/**
 * 基础配置：广告平台、广告控制、壁纸开关、最新版本
 */
public class BaseConfigEntity {
    private List<PlatformInfoEntity> platformList;
    // 广告位code -> 是否允许展示
    private Map<String, Boolean> adControl;
    private boolean wallPaperSwitch;
    private int versionCode;
    private String updateUrl;

    public List<PlatformInfoEntity> getPlatformList() {
        return platformList;
    }

    public Map<String, Boolean> getAdControl() {
        return adControl;
    }

    public boolean isWallPaperSwitch() {
        return wallPaperSwitch;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public static class PlatformInfoEntity {
        private String platformType;
        private String appId;
        private String appName;

        public String getPlatformType() {
            return platformType;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }
    }
}
