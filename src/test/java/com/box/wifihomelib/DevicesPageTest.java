/*
 * Robolectric tests for the page that a notification_flag of 1 opens in MainActivity. openPage
 * points WifiAntiRubVM at an ARP file, starts the activity, sends the flag and waits for the view
 * model's host data. Each test then checks either the listed rows, the header back icon or the
 * page start and end log lines. ARP_PATH is static, so openPage sets it before the activity is
 * built, and every call overwrites it.
 */
package com.box.wifihomelib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.view.main.CXWWifiExtraFunctionsFragment;
import com.box.wifihomelib.viewmodel.WifiAntiRubVM;
import com.zenreren.adsdk.core.XzAdSdkManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DevicesPageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens the page as a notification does and waits for the ARP table to be read. */
    private MainActivity openPage(String arpPath) throws Exception {
        WifiAntiRubVM.ARP_PATH = arpPath;
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.onNewIntent(new Intent().putExtra("notification_flag", 1));
        WifiAntiRubVM vm = new ViewModelProvider(m).get(WifiAntiRubVM.class);
        // Polls at most 100 rounds of 20 ms real time (about 2 s), idling the main looper each
        // round so queued main-thread work runs. If no host data arrives, the loop just ends and
        // the test's assertions decide.
        for (int i = 0; i < 100 && vm.hostBeanMutableLiveData.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs whatever the arrival of the data queued, so the rows exist for
        // getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    @Test
    public void listsCompleteArpEntries() throws Exception {
        File arp = tmp.newFile("arp");
        // Of the four rows, the test expects only .1 and .9 on the page: .7 has flags 0x0 and .8
        // has the hardware address 00:00:00:00:00:00.
        Files.write(arp.toPath(), ("IP address  HW type  Flags  HW address  Mask  Device\n"
                + "192.168.1.1  0x1  0x2  aa:bb:cc:dd:ee:01  *  wlan0\n"
                + "192.168.1.7  0x1  0x0  aa:bb:cc:dd:ee:07  *  wlan0\n"
                + "192.168.1.8  0x1  0x2  00:00:00:00:00:00  *  wlan0\n"
                + "192.168.1.9  0x1  0x2  aa:bb:cc:dd:ee:09  *  wlan0\n").getBytes());
        RecyclerView list = openPage(arp.getPath()).findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("192.168.1.1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_ip)).getText().toString());
        assertEquals("aa:bb:cc:dd:ee:09", ((TextView) list.getChildAt(1).findViewById(R.id.tv_mac)).getText().toString());

        // A path with no file behind it is expected to give an empty list rather than an error.
        list = openPage(tmp.getRoot() + "/missing").findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void backIconClosesPage() throws Exception {
        MainActivity m = openPage(tmp.getRoot() + "/missing");
        assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_detail)
                instanceof CXWWifiExtraFunctionsFragment);
        // Tapping the header back icon is expected to remove the detail fragment and show tab 0
        // again. There should be no exit toast and the activity should not finish.
        m.findViewById(R.id.tv_header_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(m.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_detail));
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("MainActivityWIfi0").isVisible());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(m.isFinishing());
    }

    @Test
    public void pageReportsStartAndEnd() throws Exception {
        // openLog sets JkLogUtils.open, so page events go to the log under tag JkLogUtils, where
        // ShadowLog collects them.
        XzAdSdkManager.get().openLog(true);
        MainActivity m = openPage(tmp.getRoot() + "/missing");
        m.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        String events = ShadowLog.getLogsForTag("JkLogUtils").stream().map(l -> l.msg)
                .collect(Collectors.joining("\n"));
        // indexOf gives -1 for a missing message, so this order check alone would pass with no
        // start event; the contains check below covers that case.
        assertTrue(events.indexOf("page_start_MainActivity") < events.indexOf("page_end_MainActivity"));
        assertTrue(events.contains("page_start_MainActivity"));
        XzAdSdkManager.get().openLog(false);
    }
}
