package app.sdk.init;

import com.app.wifi.config.user.UserPrefs;
import com.app.wifi.util.KeyValueStore;
import com.app.wifi.util.SpHelper;
import com.zenreren.adsdk.core.XzAdSdkManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ConfigServer;

/** The README's start: the app's start under Robolectric against the config server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @BeforeClass
    public static void startServer() throws Exception {
        ConfigServer.start(8089);
    }

    @Test
    public void start() throws Exception {
        AppStartTest.awaitConfig();
        XzAdSdkManager sdk = XzAdSdkManager.get();
        System.out.println("user id: " + UserPrefs.getUserId());
        System.out.println("ad sdk: app code " + sdk.sdkInfo.appCode + ", channel " + sdk.sdkInfo.channel
                + ", preloaded " + sdk.preloaded);
        System.out.println("config: " + KeyValueStore.getString("base_config_json", ""));
        System.out.println("union sdk: " + KeyValueStore.getString("init_union_sdk_json", "")
                + ", csj app id " + sdk.csjAppId);
        System.out.println("sdk_init_date_flag: " + SpHelper.getInstance("wifi_box_clean_small_spchengxinwifi")
                .getString("sdk_init_date_flag", ""));
    }
}
