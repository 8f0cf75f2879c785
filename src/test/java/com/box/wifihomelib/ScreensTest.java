/*
 * Robolectric tests of the splash screen and MainActivity. They cover the splash ad and its
 * hand-off to MainActivity, tab switching with its interstitial dialogs, the double-back exit and
 * the permission result. They also cover the optimize screen opened on resume, the
 * notification-opened page and the not-connected label. A stub ConfigServer is started once for
 * the whole class on port 8089, and every test first waits on AppStartTest.awaitConfig and resets
 * MainActivity.first. The helpers fake a Wi-Fi connection, advance the main looper's clock and
 * read which activity was started next.
 */
package com.box.wifihomelib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.wifi.util.KeyValueStore;
import com.app.wifi.util.StartupTasks;
import com.box.wifihomelib.view.activity.CXWWifiOptimizeActivity;
import com.box.wifihomelib.view.main.CXWToolMainFragment;
import com.box.wifihomelib.view.main.CXWWifiExtraFunctionsFragment;
import com.box.wifihomelib.view.main.CXWWifiMainFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sdk.init.AppStartTest;
import lib.common.core.event.ResumeEvent;
import lib.common.core.util.ScanScheduler;
import lib.common.core.util.bus.MessageBus;
import stub.server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Taken from the application when the test object is built; connect and setScanResults change
     * this WifiManager's shadow.
     */
    private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.WIFI_SERVICE);
    /**
     * Counts ResumeEvents delivered to onResume while this test object is registered on the
     * default EventBus.
     */
    private int resumeEvents;

    @BeforeClass
    public static void startServer() throws Exception {
        ConfigServer.start(8089);
    }

    @Before
    public void setUp() throws Exception {
        AppStartTest.awaitConfig();
        // A static field can keep a value from an earlier test, so it is set back to true before
        // each one.
        MainActivity.first = true;
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task due in that
        // span; idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void connect(String ssid) {
        // Gives the shadow WifiManager a connection whose SSID is the given name, which the Wi-Fi
        // tab and the resume check then read.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static String started(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // start. An intent without a component, such as an implicit one, gives null here, as does
        // no start at all.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashWithoutConfigOpensMain() {
        // With an empty base_config_json, the splash is expected to reach MainActivity within 400
        // ms, its progress already past 5. Pausing it then finishes it.
        KeyValueStore.putString("base_config_json", "");
        StartupTasks.getInstance().run();
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(400);
        assertTrue(c.get().pbSplashProgress.getProgress() > 5);
        assertEquals(MainActivity.class.getName(), started(c.get()));
        c.pause();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void splashAdShowsThenOpensMain() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The stub XzAdSdkManager adds one placeholder view to the container and posts its close
        // for 3000 ms later.
        assertEquals(1, s.splash_container.getChildCount());
        idle(1000);
        // At 1000 ms the progress sits at exactly 5 and nothing has started. By 3000 ms in all
        // (1000 + 2000), the placeholder's timed close has run and MainActivity is started.
        assertEquals(5, s.pbSplashProgress.getProgress());
        assertNull(started(s));
        idle(2000);
        assertEquals(MainActivity.class.getName(), started(s));

        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // A tap closes the placeholder at once through the stub's click handler. After a pause and
        // resume nothing has started yet, but 100 ms later MainActivity has.
        c.get().splash_container.getChildAt(0).performClick();
        c.pause().resume();
        assertNull(started(c.get()));
        idle(100);
        assertEquals(MainActivity.class.getName(), started(c.get()));

        c = Robolectric.buildActivity(SplashActivity.class).setup();
        // The same tap without the pause and resume is expected to start MainActivity within 2000
        // ms.
        c.get().splash_container.getChildAt(0).performClick();
        idle(2000);
        assertEquals(MainActivity.class.getName(), started(c.get()));
    }

    @Test
    public void tabsSwitchAndShowTabAd() {
        connect("HomeNet");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = m.getSupportFragmentManager();
        Fragment wifiTab = fm.findFragmentByTag("MainActivityWIfi0");
        assertTrue(wifiTab instanceof CXWWifiMainFragment);
        assertEquals("HomeNet", ((CXWWifiMainFragment) wifiTab).tvWifiName.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // Switching to tab 1 hides the Wi-Fi tab and shows an interstitial dialog. Going straight
        // back to tab 0 brings no new dialog, so the latest is still the same one.
        m.nb_main_navigation.getChildAt(1).performClick();
        assertTrue(fm.findFragmentByTag("MainActivityWIfi1") instanceof CXWToolMainFragment);
        assertTrue(wifiTab.isHidden());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        m.nb_main_navigation.getChildAt(0).performClick();
        assertSame(ad, ShadowDialog.getLatestDialog());
        // Once that dialog is dismissed, tab 1 shows a new one. After another 3000 ms, tab 0 also
        // brings a dialog other than the second.
        ad.dismiss();
        idle(0);
        m.nb_main_navigation.getChildAt(1).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(ad, second);
        idle(3000);
        m.nb_main_navigation.getChildAt(0).performClick();
        assertNotSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondBackWithinTwoSecondsGoesHome() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the press-again toast. The second comes with no looper time
        // passed, and it starts the home screen, finishes the activity and leaves a dialog
        // showing.
        m.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        m.onBackPressed();
        assertTrue(shadowOf(m).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(m.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void permissionResultShowsUpdateAndScans() throws Exception {
        // The scan scheduler is switched off before the activity starts. The test then expects
        // exactly one scan_start message, true, after the permission result.
        ScanScheduler.getInstance().setEnabled(false);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        List<Object> scans = new ArrayList<>();
        MessageBus.get().observe("scan_start", scans::add);
        shadowOf(wifi).setScanResults(Collections.singletonList(new ScanResult()));
        Thread.sleep(300);
        // Request code 111 with empty arrays is expected to show an alert dialog and store
        // main_premissions_status as true. After the looper runs, it should also broadcast
        // SCAN_RESULTS_AVAILABLE_ACTION.
        m.onRequestPermissionsResult(111, new String[0], new int[0]);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(KeyValueStore.getBoolean("main_premissions_status", false));
        idle(0);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(i.getAction())));
        assertEquals(Collections.singletonList(true), scans);
    }

    @Subscribe
    public void onResume(ResumeEvent event) {
        resumeEvents++;
    }

    @Test
    public void resumeOpensWifiOptimizeOnce() {
        KeyValueStore.putBoolean("wall_paper_status", true);
        connect("Office");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Registered only after setup, so the resume during setup is not counted and the two
        // pause/resume cycles below give exactly 2.
        EventBus.getDefault().register(this);
        c.pause().resume();
        // The first resume, with wall_paper_status true and a connection, opens
        // CXWWifiOptimizeActivity with the SSID as its ssid extra. The second resume opens
        // nothing.
        Intent intent = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(CXWWifiOptimizeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Office", intent.getStringExtra("ssid"));
        c.pause().resume();
        assertNull(started(c.get()));
        assertEquals(2, resumeEvents);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void notificationFlagOpensExtraPageAndBackClosesIt() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Through onNewIntent the flag puts CXWWifiExtraFunctionsFragment in fl_fragment_detail. A
        // back press then removes it with no exit toast, and the activity stays open.
        c.newIntent(new Intent().putExtra("notification_flag", 1));
        idle(0);
        FragmentManager fm = c.get().getSupportFragmentManager();
        assertTrue(fm.findFragmentById(R.id.fl_fragment_detail) instanceof CXWWifiExtraFunctionsFragment);
        c.get().onBackPressed();
        idle(0);
        assertNull(fm.findFragmentById(R.id.fl_fragment_detail));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(c.get().isFinishing());

        // The same flag in the launch intent opens the page as well.
        fm = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("notification_flag", 1))
                .setup().get().getSupportFragmentManager();
        idle(0);
        assertTrue(fm.findFragmentById(R.id.fl_fragment_detail) instanceof CXWWifiExtraFunctionsFragment);
    }

    @Test
    public void noSsidShowsNotConnected() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This test never calls connect, so after wifiOptimize the Wi-Fi name label is expected to
        // read wifi_not_connected.
        m.wifiOptimize();
        TextView name = ((CXWWifiMainFragment) m.getSupportFragmentManager()
                .findFragmentByTag("MainActivityWIfi0")).tvWifiName;
        assertEquals(m.getString(R.string.wifi_not_connected), name.getText().toString());
    }
}
