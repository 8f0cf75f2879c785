/*
 * Shifts a header down by the status bar height and logs page start and end events named after the
 * activity class.
 */
package app.base.core.util;

import android.app.Activity;
import android.content.Context;

import com.app.wifi.stat.StatHelper;
import com.box.wifihomelib.view.widget.CommonHeaderView;

/**
 * 页面的标题栏与进出统计
 */
public class PageUtils {

    /**
     * 标题栏下移到状态栏下方
     */
    public static void setupHeader(Context context, CommonHeaderView header) {
        // Looks up the platform dimen by name; a miss gives 0, so the header padding stays
        // unchanged.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        // Padding is added to the current top padding, not set, so calling this twice on one
        // header moves it down twice.
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + statusBar,
                header.getPaddingRight(), header.getPaddingBottom());
    }

    public static void onPageCreated(Activity activity) {
        // For example, an activity class MainActivity logs page_start_MainActivity.
        StatHelper.onEvent("page_start_" + activity.getClass().getSimpleName());
    }

    public static void onPageDestroyed(Activity activity) {
        StatHelper.onEvent("page_end_" + activity.getClass().getSimpleName());
    }
}
