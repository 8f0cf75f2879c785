/*
 * Small builder for an immersive status bar. with wraps an activity, statusBarDarkFont stores the
 * options, and init applies them through StatusBarUtils. Without dark font, the bar is fully
 * transparent and keeps its default icons.
 */
package lib.common.core.util.statusbar;

import android.app.Activity;
import android.graphics.Color;

import lib.common.core.util.StatusBarUtils;

/**
 * 沉浸式状态栏
 */
public class ImmersiveBar {
    private final Activity activity;
    private boolean darkFont;
    private float alpha;

    private ImmersiveBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersiveBar with(Activity activity) {
        return new ImmersiveBar(activity);
    }

    /**
     * 深色字体；alpha为状态栏黑色遮罩的透明度
     */
    public ImmersiveBar statusBarDarkFont(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.alpha = alpha;
        return this;
    }

    public void init() {
        // alpha is expected in the range 0 to 1 and is scaled to 0..255; e.g. 0.2 gives 51.
        StatusBarUtils.setTransparent(activity, Color.BLACK, darkFont ? (int) (alpha * 255) : 0);
        if (darkFont) {
            StatusBarUtils.setLightMode(activity);
        }
    }
}
