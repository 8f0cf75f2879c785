/*
 * Logs one stat event per tab tap, e.g. index 2 sends main_tab_2.
 */
package lib.common.core.extra.view.tab;

import com.app.wifi.stat.StatHelper;

/**
 * 底部tab点击统计
 */
public class TabTracker {
    public static void track(int index) {
        StatHelper.onEvent("main_tab_" + index);
    }
}
