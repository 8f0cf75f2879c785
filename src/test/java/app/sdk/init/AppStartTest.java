/*
 * Robolectric tests of the application's startup against the config server on port 8089. They
 * cover user id and ad SDK setup, fetching and caching the config, the union SDK step fed by
 * platform entries, plugin loading, crash reporting, AppContext helpers and the ad file providers.
 * Robolectric starts the application before each test, and its onCreate sends the config request.
 * Several tests call onCreate again to act out a later start on the same stored data.
 */
package app.sdk.init;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.app.wifi.config.user.UserPrefs;
import com.app.wifi.util.DateUtils;
import com.app.wifi.util.KeyValueStore;
import com.app.wifi.util.SpHelper;
import com.app.wifi.util.store.LocalConfig;
import com.box.wifihomelib.entity.BaseConfigEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenreren.adsdk.core.XzAdSdkManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import stub.server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final XzAdSdkManager sdk = XzAdSdkManager.get();

    @BeforeClass
    public static void startServer() throws Exception {
        ConfigServer.start(8089);
    }

    @Before
    public void setUp() {
        // Drops the logs captured so far, so csjReports counts only what this test logs from here
        // on.
        ShadowLog.clear();
    }

    /** Idles the main looper until the config request has answered. */
    public static void awaitConfig() throws InterruptedException {
        // Runs up to 200 rounds of idling and then sleeping 25 ms, about five seconds in all. This
        // lets the server's reply be posted to the main looper and handled there. The loop stops
        // as soon as base_config_json is non-empty.
        for (int i = 0; i < 200 && KeyValueStore.getString("base_config_json", "").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse(KeyValueStore.getString("base_config_json", "").isEmpty());
    }

    /**
     * Counts log lines under the CsjReporter tag. The tests compare this count before and after a
     * start to see how often that SDK was started.
     */
    private static int csjReports() {
        return ShadowLog.getLogsForTag("CsjReporter").size();
    }

    /**
     * First start: the generated user id, app code and channel reach the SDK, and two placements
     * are preloaded before any config arrives. After the config arrives, the platform list,
     * csjAppId, one report, CAN_LOAD_BDNEWS and today's date are all stored.
     */
    @Test
    public void firstStartInitsSdkAndFetchesConfig() throws Exception {
        String userId = UserPrefs.getUserId();
        assertFalse(userId.isEmpty());
        assertEquals("YOUR_APP_CODE", sdk.sdkInfo.appCode);
        assertEquals("official", sdk.sdkInfo.channel);
        assertEquals(userId, sdk.sdkInfo.userId);
        assertTrue(UnionSdkInitializer.getInstance().isConfigured());
        assertTrue(sdk.preloaded.containsAll(java.util.Arrays.asList("tabclick", "quit")));

        awaitConfig();
        assertTrue(KeyValueStore.getString("init_union_sdk_json", "").contains("pangle"));
        assertEquals("5000001", sdk.csjAppId);
        assertEquals(1, csjReports());
        assertEquals(true, LocalConfig.getInstance().get("CAN_LOAD_BDNEWS"));
        assertEquals(DateUtils.getToday(), SpHelper.getInstance("wifi_box_clean_small_spchengxinwifi")
                .getString("sdk_init_date_flag", ""));

        // Rerunning onCreate with ANDROID_ID set must take the oaid from it while keeping the
        // stored user id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("a1b2c3", UserPrefs.getOaid());
        assertEquals(userId, UserPrefs.getUserId());
    }

    /**
     * Same-day second start: with the platform list already cached, onCreate sets csjAppId itself
     * and reports once. The later config answer must not report again.
     */
    @Test
    public void secondStartSameDayStartsUnionSdkBeforeConfigAnswers() throws Exception {
        awaitConfig();
        int reports = csjReports();
        // Nulling csjAppId shows that the value comes from this onCreate, not from the earlier
        // start.
        sdk.csjAppId = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("5000001", sdk.csjAppId);
        assertEquals(reports + 1, csjReports());
        // Emptying the stored config makes awaitConfig wait for the reply to this onCreate's
        // request. The count must still be reports + 1 afterwards.
        KeyValueStore.putString("base_config_json", "");
        awaitConfig();
        assertEquals(reports + 1, csjReports());
    }

    /**
     * With null, CAN_LOAD_BDNEWS stays false. With a list whose second entry lacks appName,
     * csjAppId stays null and nothing is reported, yet the flag turns on and the list is cached.
     */
    @Test
    public void initUnionSdk2StartsCsjOnlyWithFullPangleEntry() {
        UnionSdkInitializer union = UnionSdkInitializer.getInstance();
        KeyValueStore.putString("init_union_sdk_json", "");
        LocalConfig.getInstance().put("CAN_LOAD_BDNEWS", false);
        sdk.csjAppId = null;
        union.initUnionSdk2(null);
        assertEquals(false, LocalConfig.getInstance().get("CAN_LOAD_BDNEWS"));

        // Gson reads this leniently, so the unquoted names and single quotes parse.
        List<BaseConfigEntity.PlatformInfoEntity> list = new Gson().fromJson(
                "[{platformType:'tencent',appId:'1',appName:'a'},{platformType:'pangle',appId:'2'}]",
                new TypeToken<List<BaseConfigEntity.PlatformInfoEntity>>() {}.getType());
        union.initUnionSdk2(list);
        assertNull(sdk.csjAppId);
        assertEquals(0, csjReports());
        assertEquals(true, LocalConfig.getInstance().get("CAN_LOAD_BDNEWS"));
        assertTrue(KeyValueStore.getString("init_union_sdk_json", "").contains("tencent"));
    }

    /**
     * A plugin path with no file behind it must add nothing: after clearing, onCreate leaves
     * exactly the two built-in placements, in that order.
     */
    @Test
    public void missingPluginFileLoadsNothing() {
        KeyValueStore.putString("plugin_path", "/no/such/plugin.apk");
        sdk.preloaded.clear();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(java.util.Arrays.asList("tabclick", "quit"), sdk.preloaded);
    }

    @Test
    public void crashReportRunsBugly() {
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    /**
     * getWifiSsid drops quotes and shortens long names: 20 letters become the first 15 plus three
     * dots. An empty SSID stays empty.
     */
    @Test
    public void appContextHelpers() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(info).setSSID("\"HomeNet\"");
        assertEquals("HomeNet", AppContext.getWifiSsid());
        shadowOf(info).setSSID("ABCDEFGHIJKLMNOPQRST");
        assertEquals("ABCDEFGHIJKLMNO...", AppContext.getWifiSsid());
        shadowOf(wifi).setConnectionInfo(new WifiInfo() {
            @Override
            public String getSSID() {
                return "";
            }
        });
        assertEquals("", AppContext.getWifiSsid());

        // Compares against the JVM's own /proc/self/cmdline, so this check needs Linux; trim
        // removes the trailing NUL. A negative pid yields null.
        String cmdline = new String(Files.readAllBytes(Paths.get("/proc/self/cmdline"))).trim();
        assertEquals(cmdline, AdSdkInitializer.getProcessName((int) ProcessHandle.current().pid()));
        assertNull(AdSdkInitializer.getProcessName(-1));

        AppContext.setActivityName(Robolectric.buildActivity(Activity.class).get());
        AppContext.setActivityName(null);
        assertEquals("Activity", AppContext.getActivityName());
    }

    /**
     * Both authorities must resolve from the manifest, and a query on either must return null
     * rather than a cursor.
     */
    @Test
    public void adFileProvidersAnswerNull() {
        for (String authority : new String[] {"com.box.wifihomelib.bd.provider", "com.box.wifihomelib.TTFileProvider"}) {
            assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveContentProvider(authority, 0));
            assertNull(RuntimeEnvironment.getApplication().getContentResolver()
                    .query(Uri.parse("content://" + authority + "/f"), null, null, null, null));
        }
    }
}
