/*
 * Window helpers for the status bar. setTransparent paints the bar with a colour at the given
 * alpha and lets content lay out beneath it. setLightMode adds dark status icons. Call
 * setLightMode after setTransparent, because setTransparent replaces all UI visibility flags and
 * would clear the light flag.
 */
package lib.common.core.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏颜色与字体
 */
public class StatusBarUtils {
    public static void setTransparent(Activity activity, int color, int alpha) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Only the RGB channels of color are kept and alpha replaces its own alpha; e.g. black
        // with alpha 51 gives a bar at 20% opacity.
        activity.getWindow().setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
