/*
 * Fetches the base configuration from the server, caches the raw JSON and passes the parsed entity
 * to ControlManager, so ad-slot switches follow the latest response. requestConfig is asynchronous
 * and does all of its work in the HTTP callback. When todayDone is false, a successful response
 * also initialises the union SDK with the platform list and stores today's date as the init flag.
 * getCacheBaseConfigEntity parses the stored JSON again on every call instead of keeping an object
 * in memory.
 */
package com.box.wifihomelib.config;

import android.text.TextUtils;

import com.app.wifi.config.ApiConfig;
import com.app.wifi.util.DateUtils;
import com.app.wifi.util.KeyValueStore;
import com.app.wifi.util.SpHelper;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.entity.BaseConfigEntity;
import com.google.gson.Gson;
import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;
import com.zenreren.adsdk.utils.JkLogUtils;

import app.sdk.init.UnionSdkInitializer;

/**
 * 请求并缓存基础配置
 */
public class BaseConfigManager {
    /**
     * Created eagerly and has no fields, so all saved state lives in the key-value store.
     */
    private static final BaseConfigManager INSTANCE = new BaseConfigManager();

    public static BaseConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * todayDone为false时，用返回的平台列表初始化联盟sdk并记下今天的日期
     */
    public void requestConfig(final boolean todayDone) {
        XzHttpProcessor.get().get(ApiConfig.HOST_URL + "config", new XzHttpProcessor.ICallback() {
            @Override
            public void onSuccess(String result) {
                // Gson returns null for an empty body. A null entity returns here before anything
                // is cached, so the earlier cache and ad controls stay as they were.
                BaseConfigEntity entity = new Gson().fromJson(result, BaseConfigEntity.class);
                if (entity == null) return;
                KeyValueStore.putString("base_config_json", result);
                ControlManager.getInstance().update(entity);
                if (!todayDone) {
                    // A failed or empty response never reaches this point, so it writes no date
                    // flag.
                    UnionSdkInitializer.getInstance().initUnionSdk2(entity.getPlatformList());
                    SpHelper.getInstance("wifi_box_clean_small_spchengxinwifi")
                            .putString("sdk_init_date_flag", DateUtils.getToday());
                }
            }

            @Override
            public void onFailure(String error) {
                JkLogUtils.e("BaseConfigManager", "config request failed: " + error);
            }
        });
    }

    /**
     * 缓存的配置，没有时为null
     */
    public BaseConfigEntity getCacheBaseConfigEntity() {
        String json = KeyValueStore.getString("base_config_json", "");
        // An empty or missing stored value gives null; otherwise every call returns a newly parsed
        // object.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, BaseConfigEntity.class);
    }
}
