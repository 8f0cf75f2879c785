/*
 * Robolectric tests of tab 1 of MainActivity's bottom navigation. Its child fragments hold an
 * entry grid and a tool list, whose rows start cleaning and optimizing screens, some of them only
 * with the storage permission. The rows also show sizes and file counts from scans of external
 * storage and from bus events. openTools fills the main, entry and tools fields, so it must run
 * before tap or any field use, and each call replaces them with those of a new activity.
 */
package com.box.wifihomelib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.view.activity.*;
import com.box.wifihomelib.view.main.CXWMainEntryFragment;
import com.box.wifihomelib.view.main.CXWMainToolsFragment;
import com.zenreren.adsdk.core.XzAdSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.base.core.event.MainEntryEvent;
import app.base.core.util.EventMessage;
import lib.common.core.util.BusUtils;

@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private CXWMainEntryFragment entry;
    private CXWMainToolsFragment tools;

    /**
     * The storage permission is granted or denied before the activity is built. The two fragments
     * are then found by container id in the tab's child fragment manager.
     */
    private void openTools(boolean storage) {
        if (storage) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        else shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.nb_main_navigation.getChildAt(1).performClick();
        idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("MainActivityWIfi1");
        entry = (CXWMainEntryFragment) tab.getChildFragmentManager().findFragmentById(R.id.fcv_main_entry);
        tools = (CXWMainToolsFragment) tab.getChildFragmentManager().findFragmentById(R.id.fcv_main_tools);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView value(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must already be bound.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_entry_value);
    }

    /** Taps a row and returns the screen it opened, or null. */
    private String tap(RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns the short class name with the clean_type extra appended (0 when absent), as in
        // .view.activity.CXWChatCleanActivity2. The intent is removed as it is read, so each tap
        // sees only its own start.
        return next == null || next.getComponent() == null ? null : next.getComponent().getShortClassName() + next.getIntExtra("clean_type", 0);
    }

    private <T extends android.app.Activity> String screenText(Class<T> type) {
        // Builds a new activity of the given type, not the one the tap started, and reads its
        // tv_tool_result text.
        return ((TextView) Robolectric.buildActivity(type).setup().get().findViewById(R.id.tv_tool_result)).getText().toString();
    }

    @Test
    public void showsEntriesToolsAndProtectedDays() {
        // An install 3 days and 1 hour ago (259,200,000 + 3,600,000 ms) is expected to read as 4
        // days.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 3 * 86400000L - 3600000L;
        openTools(false);
        // Entry grid: 6 rows in 2 columns; tool list: 4 rows.
        assertEquals(6, entry.mRecyclerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) entry.mRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(4, tools.mRecyclerView.getAdapter().getItemCount());
        assertEquals("已守护您的手机 4 天", tools.tvProtect.getText().toString());
    }

    @Test
    public void entriesOpenTheirScreens() {
        // One other running process and a battery temperature of 365 feed the process and cooling
        // screens. BatteryManager gives the temperature in tenths of a degree.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.other", 7, new String[] {"com.other"});
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(other));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));
        openTools(true);
        RecyclerView list = entry.mRecyclerView;
        // Rows 0 to 4 start their screens with clean_type 0, 1, 2, 0 and 0; row 5 starts nothing.
        assertEquals(".view.activity.CXWAnimationActivity0", tap(list, 0));
        // The process screen is expected to report 1 ended process. The shadow ActivityManager
        // should have recorded com.other as the package whose background processes were killed.
        assertEquals("已结束1个后台进程", screenText(CXWAnimationActivity.class));
        assertEquals("com.other", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertEquals(".view.activity.CXWChatCleanActivity1", tap(list, 1));
        assertEquals(".view.activity.CXWChatCleanActivity2", tap(list, 2));
        assertEquals(".view.activity.CXWShortVideoCleanActivity0", tap(list, 3));
        assertEquals(".view.activity.CXWCoolingActivity0", tap(list, 4));
        // 365 tenths are shown as 36.5℃.
        assertEquals("电池温度：36.5℃", screenText(CXWCoolingActivity.class));
        assertNull(tap(list, 5));

        // With storage denied, rows 1, 2, 3 and 5 start nothing, and row 4 is left out of the
        // loop. The last permission request made should be for WRITE_EXTERNAL_STORAGE.
        openTools(false);
        for (int row = 1; row <= 5; row++) {
            if (row != 4) assertNull(tap(entry.mRecyclerView, row));
        }
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions[0]
                .equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void toolRowsOpenScreensAndReport() {
        // openLog(true) lets the click report reach ShadowLog under tag JkLogUtils.
        XzAdSdkManager.get().openLog(true);
        openTools(true);
        RecyclerView list = tools.mRecyclerView;
        assertEquals(".view.activity.CXWAppsDeleteActivity0", tap(list, 0));
        assertEquals(".view.activity.CXWNetOptimizeActivity0", tap(list, 1));
        CXWNetOptimizeActivity net = Robolectric.buildActivity(CXWNetOptimizeActivity.class).setup().get();
        assertEquals("移动网络", ((TextView) net.findViewById(R.id.tv_optimize_title)).getText().toString());
        // The signal strength is expected as a single digit out of 4.
        assertTrue(((TextView) net.findViewById(R.id.tv_signal)).getText().toString().matches("信号强度：\\d/4"));
        assertEquals(".view.activity.CXWChatCleanActivity2", tap(list, 2));
        // Tool row 3 starts nothing, but the click is still expected to be logged with a message
        // ending in click_main_widget.
        assertNull(tap(list, 3));
        assertTrue(ShadowLog.getLogsForTag("JkLogUtils").stream().anyMatch(l -> l.msg.endsWith("click_main_widget")));
        XzAdSdkManager.get().openLog(false);
    }

    @Test
    public void scansAndEventsUpdateTheTab() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Each file is 100 bytes. The test expects entry rows 3 and 5 to show 100 B and tool row 2
        // to count one file.
        String[] files = {"Download/a.apk", "logs/b.log", "Android/data/com.ss.android.ugc.aweme/cache/v.mp4", "Android/data/com.tencent.mm/MicroMsg/w1.jpg"};
        for (String path : files) {
            new File(root, path).getParentFile().mkdirs();
            Files.write(new File(root, path).toPath(), new byte[100]);
        }
        openTools(true);
        // Waits up to 100 rounds of 20 ms real time plus a looper idle until entry rows 5 and 3
        // have values.
        for (int i = 0; i < 100 && (entry.adapter.entries.get(5).value == null || entry.adapter.entries.get(3).value == null); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("100 B", value(entry.mRecyclerView, 5).getText().toString());
        assertEquals("100 B", value(entry.mRecyclerView, 3).getText().toString());
        assertEquals("1个文件", value(tools.mRecyclerView, 2).getText().toString());

        // Event 260 sets the tool adapter's loading flag and 261 clears it. No idle runs between
        // the posts, so both are expected to be delivered during post itself.
        BusUtils.post(new EventMessage(260));
        assertTrue(tools.toolsAdapter.loading);
        BusUtils.post(new EventMessage(261));
        assertFalse(tools.toolsAdapter.loading);
        // A second image, event 262 and a MainEntryEvent keyed key_main_entry_qq with 3 MB are
        // expected to make tool row 2 read 2 files and 3 MB.
        Files.write(new File(root, "Android/data/com.tencent.mm/MicroMsg/w2.jpg").toPath(), new byte[1]);
        BusUtils.post(new EventMessage(262));
        BusUtils.post(new MainEntryEvent("key_main_entry_qq", "3 MB"));
        idle();
        assertEquals("2个文件 · 3 MB", value(tools.mRecyclerView, 2).getText().toString());
    }
}
