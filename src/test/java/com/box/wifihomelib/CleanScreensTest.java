/*
 * Robolectric tests of the chat-file and short-video cleanup screens. Each test writes files of
 * chosen sizes and modification times under external storage before opening a screen. The test
 * instance subscribes to EventBus for each test and records EventMessage codes and MainEntryEvent
 * key=value strings in arrival order. Assertions can then check both the posted codes and the size
 * reported for the main entry.
 */
package com.box.wifihomelib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.view.activity.CXWChatCleanActivity;
import com.box.wifihomelib.view.activity.CXWShortVideoCleanActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import app.base.core.event.MainEntryEvent;
import app.base.core.util.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class CleanScreensTest {
    /**
     * Type 1 scans this directory and its subfolders; QQ below is the directory for type 2.
     */
    private static final String WECHAT = "Android/data/com.tencent.mm/MicroMsg/";
    private static final String QQ = "Android/data/com.tencent.mobileqq/Tencent/";
    /**
     * Filled by the subscribers and cleared only where a test needs a fresh record.
     */
    private final List<Object> events = new ArrayList<>();
    private final long now = System.currentTimeMillis();

    @Subscribe
    public void onMessage(EventMessage event) {
        events.add(event.getCode());
    }

    @Subscribe
    public void onEntry(MainEntryEvent event) {
        events.add(event.key + "=" + event.value);
    }

    /**
     * Registering per test and unregistering after it keeps earlier test instances from recording
     * later events.
     */
    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates the parent folders, writes that many zero bytes, then sets the modification time,
     * which the chat screen groups files by.
     */
    private static File file(String path, int bytes, long time) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        file.setLastModified(time);
        return file;
    }

    /**
     * Runs up to 100 rounds, 20 ms apart, idling the main looper so that results posted from
     * background work are handled. A last idle runs anything posted after the condition turned
     * true. A timeout does not fail the test by itself.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen as the app does, from another activity, and waits for its files. */
    private <T extends CXWChatCleanActivity> T open(Class<T> type, Consumer<Activity> start) throws Exception {
        // The start helpers need an activity. The screen is then built from the intent they
        // started, so its extras match.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        T screen = Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
        // Also returning on code 261 keeps a scan that finds no files from using up the full wait.
        await(() -> !screen.fragment.groups.isEmpty() || events.contains(261));
        return screen;
    }

    private static List<List<String>> names(CXWChatCleanActivity screen) {
        return screen.fragment.groups.stream().map(g -> g.stream()
                .map(f -> new File(f.filepath()).getName()).collect(Collectors.toList())).collect(Collectors.toList());
    }

    /**
     * a.jpg and sub/b.txt, a few seconds old, share the first group with the newer file first.
     * c.mp4, two days older, forms the second group. The QQ file stays out, and codes 260 then 261
     * are posted.
     */
    @Test
    public void weChatFilesGroupedByDayNewestFirst() throws Exception {
        file(WECHAT + "a.jpg", 10, now - 1000);
        file(WECHAT + "sub/b.txt", 20, now - 5000);
        file(WECHAT + "c.mp4", 30, now - 86400000L * 2);
        file(QQ + "q.txt", 5, now);
        CXWChatCleanActivity screen = open(CXWChatCleanActivity.class, h -> CXWChatCleanActivity.startChatCleanActivity(h, 1));
        assertEquals(Arrays.asList(260, 261), events);
        assertEquals(Arrays.asList(Arrays.asList("a.jpg", "b.txt"), Arrays.asList("c.mp4")), names(screen));
    }

    @Test
    public void tapOpensFileCheckSelectsAndDeleteRemoves() throws Exception {
        File a = file(WECHAT + "a.jpg", 10, now - 1000);
        File b = file(WECHAT + "b.txt", 20, now - 5000);
        CXWChatCleanActivity screen = open(CXWChatCleanActivity.class, h -> CXWChatCleanActivity.startChatCleanActivity(h, 1));
        RecyclerView groups = screen.findViewById(R.id.rv_clean_groups);
        RecyclerView grid = groups.getChildAt(0).findViewById(R.id.rv_group_files);
        // Tapping a tile opens the file with ACTION_VIEW through the app's file provider, with a
        // MIME type taken from the .jpg extension.
        grid.getChildAt(0).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.box.wifihomelib.fileprovider", view.getData().getAuthority());
        assertEquals("image/jpeg", view.getType());

        ImageView check = grid.getChildAt(0).findViewById(R.id.iv_file_check);
        check.performClick();
        assertEquals(R.drawable.ic_check_on_cxw, shadowOf(check.getDrawable()).getCreatedFromResId());
        // Deleting the selected a must remove it from disk and from the groups and post 262. Last,
        // it must report b's remaining 20 bytes as 20 B.
        screen.findViewById(R.id.btn_clean_delete).performClick();
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(Arrays.asList(Arrays.asList("b.txt")), names(screen));
        assertTrue(events.contains(262));
        assertEquals("key_main_entry_we_chat=20 B", events.get(events.size() - 1));
    }

    @Test
    public void qqCleanListsOnlyQqFiles() throws Exception {
        // The first open, with no files yet, must show no groups.
        assertTrue(names(open(CXWChatCleanActivity.class, h -> CXWChatCleanActivity.startChatCleanActivity(h, 2))).isEmpty());
        file(WECHAT + "w.txt", 10, now);
        file(QQ + "FileRecv/q.txt", 10, now);
        // Without clearing, the 261 from the first run would end open's wait before the second
        // scan finishes.
        events.clear();
        CXWChatCleanActivity screen = open(CXWChatCleanActivity.class, h -> CXWChatCleanActivity.startChatCleanActivity(h, 2));
        assertEquals(Arrays.asList(Arrays.asList("q.txt")), names(screen));
    }

    /**
     * Files from two app cache folders form one group sorted by size (30, 20 and 10 bytes)
     * regardless of age. Their 60 B total is reported.
     */
    @Test
    public void shortVideosLargestFirst() throws Exception {
        file("Android/data/com.ss.android.ugc.aweme/cache/v1.mp4", 10, now - 1000);
        file("Android/data/com.ss.android.ugc.aweme/cache/v2.mp4", 30, now - 3000);
        file("Android/data/com.smile.gifmaker/cache/v3.mp4", 20, now - 2000);
        // The short-video screen subclasses CXWChatCleanActivity, so open and names work
        // unchanged.
        CXWChatCleanActivity screen = open(CXWShortVideoCleanActivity.class, CXWShortVideoCleanActivity::startShortVideoCleanActivity);
        assertEquals(Arrays.asList(Arrays.asList("v2.mp4", "v3.mp4", "v1.mp4")), names(screen));
        assertTrue(events.contains("key_main_entry_short_video=60 B"));
    }
}
