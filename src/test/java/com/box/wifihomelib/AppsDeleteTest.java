/*
 * Robolectric tests of the app-uninstall screen. Before each test, three packages are installed
 * into the shadow package manager: two user apps and one flagged FLAG_SYSTEM. One test checks that
 * only user apps are listed and that tapping a row's check icon toggles both the selection and the
 * icon. The other checks the uninstall button: nothing happens with no selection, one delete
 * intent is sent per selected app, and the list is reread on resume.
 */
package com.box.wifihomelib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.view.activity.CXWAppsDeleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppsDeleteTest {
    private final ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    /**
     * Minimal PackageInfo: nonLocalizedLabel supplies a label without resources, and flags mark a
     * system app.
     */
    private void install(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = name;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = "/data/app/" + name + ".apk";
        packages.installPackage(info);
    }

    @Before
    public void installApps() {
        install("notes", 0);
        install("maps", 0);
        install("settings", ApplicationInfo.FLAG_SYSTEM);
    }

    /**
     * setup runs create through resume and makes the screen visible, so the RecyclerView has laid
     * out its rows.
     */
    private static ActivityController<CXWAppsDeleteActivity> open() {
        return Robolectric.buildActivity(CXWAppsDeleteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CXWAppsDeleteActivity.class)).setup();
    }

    /**
     * Only rows laid out as RecyclerView children can be reached this way; row is a child index.
     */
    private static ImageView check(CXWAppsDeleteActivity screen, int row) {
        return ((RecyclerView) screen.findViewById(R.id.rv_apps)).getChildAt(row).findViewById(R.id.iv_app_check);
    }

    @Test
    public void listsUserAppsAndTogglesSelection() {
        CXWAppsDeleteActivity screen = open().get();
        RecyclerView list = screen.findViewById(R.id.rv_apps);
        // Two of the three packages are listed; the system one is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_app_name)).getText()).append(' ');
        }
        // The test does not fix the row order, so it only checks that both names appear.
        assertTrue(names.toString().contains("notes") && names.toString().contains("maps"));
        ImageView check = check(screen, 0);
        check.performClick();
        assertTrue(screen.adapter.data.get(0).selected);
        // getCreatedFromResId shows which drawable the icon now holds: on after the first tap, off
        // after the second.
        assertEquals(R.drawable.ic_check_on_cxw, shadowOf(check.getDrawable()).getCreatedFromResId());
        check.performClick();
        assertFalse(screen.adapter.data.get(0).selected);
        assertEquals(R.drawable.ic_check_off_cxw, shadowOf(check.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void uninstallsSelectedAndRereadsOnResume() {
        ActivityController<CXWAppsDeleteActivity> c = open();
        CXWAppsDeleteActivity screen = c.get();
        // With nothing selected, pressing uninstall must start no activity.
        screen.findViewById(R.id.btn_apps_uninstall).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        check(screen, 1).performClick();
        // Assumes child row 1 shows data item 1; that item's package is compared with the delete
        // intent.
        String pkg = screen.adapter.data.get(1).packageName;
        screen.findViewById(R.id.btn_apps_uninstall).performClick();
        Intent delete = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + pkg, delete.getDataString());
        // One selected app gives exactly one delete intent.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Deleting the package and cycling pause and resume checks that onResume reloads the list:
        // one app is left, and it is not the deleted one.
        packages.deletePackage(pkg);
        c.pause().resume();
        assertEquals(1, screen.adapter.data.size());
        assertNotEquals(pkg, screen.adapter.data.get(0).packageName);
    }
}
