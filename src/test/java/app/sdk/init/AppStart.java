/*
 * Walks the app's start end to end under Robolectric and prints what each step yields rather than
 * asserting it. It prints the user id, the ad SDK settings and the cached config, then the visible
 * text of the splash screen, the main screen and the tools tab. The splash's delayed work runs by
 * advancing the main looper, and MainActivity is built from the intent the splash started.
 */
package app.sdk.init;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.wifi.config.user.UserPrefs;
import com.app.wifi.util.KeyValueStore;
import com.box.wifihomelib.MainActivity;
import com.box.wifihomelib.SplashActivity;
import com.zenreren.adsdk.core.XzAdSdkManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.server.ConfigServer;

/** The README's start: the app's start under Robolectric against the config server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @BeforeClass
    public static void startServer() throws Exception {
        // The server must be listening on port 8089 before the application starts, because startup
        // requests its config from it.
        ConfigServer.start(8089);
    }

    @Test
    public void start() throws Exception {
        // Shares AppStartTest's polling, which fails the run if no config is stored after about
        // five seconds.
        AppStartTest.awaitConfig();
        XzAdSdkManager sdk = XzAdSdkManager.get();
        System.out.println("user id: " + UserPrefs.getUserId());
        System.out.println("ad sdk: app code " + sdk.sdkInfo.appCode + ", channel " + sdk.sdkInfo.channel
                + ", preloaded " + sdk.preloaded + ", csj app id " + sdk.csjAppId);
        System.out.println("config: " + KeyValueStore.getString("base_config_json", "").replaceAll("\\s+", ""));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("splash screen: " + screen(splash));
        // Three seconds of virtual time let the splash's delayed work run. If the splash starts
        // nothing, next is null and the following line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash opened: " + next.getComponent().getShortClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("main screen: " + screen(main));
        // Robolectric installs the package with no install time: it was installed today.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).firstInstallTime =
                System.currentTimeMillis();
        // Taps the second bottom-navigation item, then idles so the tab switch finishes before the
        // screen text is read.
        main.nb_main_navigation.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tools tab: " + screen(main));
    }

    /**
     * Returns the text of every shown TextView in view-tree order, each in brackets, e.g. [A][B].
     */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when any ancestor is hidden, so hidden subtrees are skipped whole.
        // Buttons are collected too, since they are TextViews.
        if (!view.isShown()) return;
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
