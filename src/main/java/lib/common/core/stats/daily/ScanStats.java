/*
 * Sends the scan_start and scan_stop stat events through StatHelper.
 */
package lib.common.core.stats.daily;

import com.app.wifi.stat.StatHelper;

/**
 * 扫描统计
 */
public class ScanStats {
    public static void start() {
        StatHelper.onEvent("scan_start");
    }

    public static void stop() {
        StatHelper.onEvent("scan_stop");
    }
}
