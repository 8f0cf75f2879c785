/*
 * Initializes the ad SDK for the signed-in user and the third-party ad networks from platform
 * config. initSdk2 registers app code, channel, common info and user id once a user id exists.
 * initUnionSdk2 takes a platform list from the caller or, when given null, from the JSON copy it
 * saved in KeyValueStore on an earlier call. It then initializes the union SDK, possibly the extra
 * SDK keyed by a pangle entry, and sets a local flag. The saved JSON is the state shared between
 * the two call paths.
 */
package app.sdk.init;

import android.text.TextUtils;

import com.app.wifi.config.user.UserPrefs;
import com.app.wifi.config.user.SdkCommonInfo;
import com.app.wifi.util.KeyValueStore;
import com.app.wifi.util.store.LocalConfig;
import com.report.csj.CsjReporter;

import com.box.wifihomelib.entity.BaseConfigEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenreren.adsdk.callback.ISdkInitCallback;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.appinfo.XzSdkInfo;
import com.zenreren.adsdk.core.appinfo.XzUnionSdkInfo;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 接入广告sdk的初始化
 */
public class UnionSdkInitializer {

    public static UnionSdkInitializer instance;

    /**
     * Double-checked creation under the class lock, giving one shared instance.
     */
    public static UnionSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (UnionSdkInitializer.class) {
                if (instance == null) {
                    instance = new UnionSdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * True if any one of the app code, channel or user id checks passes, not only when all three
     * do.
     */
    public boolean isConfigured() {
        return XzAdSdkManager.get().checkAppCode()
                || XzAdSdkManager.get().checkChannel()
                || XzAdSdkManager.get().checkUserId();
    }

    /**
     * 用户id不为空时初始化广告sdk
     */
    public void initSdk2() {
        // Without a stored user id nothing is built, and the SDK stays uninitialized until a call
        // made after an id is saved.
        if (TextUtils.isEmpty(UserPrefs.getUserId())) {
            return;
        }
        // Any exception from building or initializing is printed and swallowed, so the rest of
        // startup continues.
        try {
            XzSdkInfo xzSdkInfo =
                    new XzSdkInfo.Builder()
                            .setCommonInfo(SdkCommonInfo.getCommonInfo(false))
                            .setAppCode("YOUR_APP_CODE")
                            .setChannel(SdkCommonInfo.getChannel())
                            .setUserId(UserPrefs.getUserId())
                            .build();
            XzAdSdkManager.get().initSdk(AppContext.getApplication(), xzSdkInfo);
            JkLogUtils.e("KMR", "init sdk:");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据平台配置初始化联盟sdk，bean为空时使用本地保存的配置
     */
    public void initUnionSdk2(List<BaseConfigEntity.PlatformInfoEntity> bean) {
        String jsonData = "";
        if (bean == null) {
            // Null input means reuse: the list saved by an earlier non-null call is parsed back.
            // If nothing was saved, bean stays null and only the log line below runs.
            jsonData = KeyValueStore.getString("init_union_sdk_json", "");
            if (!TextUtils.isEmpty(jsonData)) {
                //获取本地的广告相关基础数据
                Type type = new TypeToken<List<BaseConfigEntity.PlatformInfoEntity>>() {
                }.getType();
                bean = new Gson().fromJson(jsonData, type);
                // Re-serializing the parsed list makes the logged text come from Gson's output for
                // the objects rather than from the raw stored string.
                jsonData = new Gson().toJson(bean);
            }
        } else {
            // A non-null list is saved so that a later call with null, such as the same-day path
            // at startup, can rebuild from it.
            jsonData = new Gson().toJson(bean);
            if (!TextUtils.isEmpty(jsonData)) {
                //保存广告相关数据
                KeyValueStore.putString("init_union_sdk_json", jsonData);
            }
        }

        JkLogUtils.e("KMR", "Sdk初始化返回参数：" + jsonData);

        XzUnionSdkInfo.Builder unionBuilder = new XzUnionSdkInfo.Builder();
        if (bean != null) {
            String csjAppId = "";
            String csjAppName = "";
            for (BaseConfigEntity.PlatformInfoEntity data : bean) {
                // Null entries are skipped, and so is any entry whose type matches none of the
                // listed names.
                if (data == null) {
                    continue;
                }
                String platformType = data.getPlatformType();
                if (platformType.equals("tencent")) {
                } else if (platformType.equals("baidu")) {
                } else if (platformType.equals("pangle")) {
                    // Only pangle entries feed data onward; if there are several, the last one's
                    // app id and name win.
                    csjAppId = data.getAppId();
                    csjAppName = data.getAppName();
                } else if (platformType.equals("stt")) {
                } else if (platformType.equals("kuaishou")) {
                } else if (platformType.equals("Mintegral")) {
                } else if (platformType.equals("GroMore")) {
                } else {
                    continue;
                }
            }

            JkLogUtils.e("KMR", "Sdk初始化回传参数：" + new Gson().toJson(unionBuilder.build()));
            // Runs for any non-null list, including an empty one.
            XzAdSdkManager.get().initUnionSdk(AppContext.getApplication(), unionBuilder.build());
            // The extra SDK starts only when a pangle entry supplied both a non-empty app id and a
            // name; its failure callback does nothing.
            if (!TextUtils.isEmpty(csjAppId) && !TextUtils.isEmpty(csjAppName)) {
                XzAdSdkManager.get()
                        .initCsjSdk(
                                AppContext.getApplication(),
                                csjAppId,
                                csjAppName,
                                new ISdkInitCallback() {
                                    @Override
                                    public void initSuc() {
                                        // Sdk初始化成功
                                        CsjReporter.report();
                                    }

                                    @Override
                                    public void initFail(int i, String s) {}
                                });
            }
            // Set whenever a list was available, whether passed in or loaded from storage, and
            // whether or not the extra SDK init ran or succeeded.
            LocalConfig.getInstance().put("CAN_LOAD_BDNEWS", true);
        }
    }
}
