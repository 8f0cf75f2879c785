/*
 * Wraps one event name made through create; report passes it to StatHelper.onEvent, which only
 * writes it to a debug log.
 */
package app.base.core.analytics;

import com.app.wifi.stat.StatHelper;

/**
 * 统计事件
 */
public class AnalyticsEvent {
    private final String name;

    private AnalyticsEvent(String name) {
        this.name = name;
    }

    public static AnalyticsEvent create(String name) {
        return new AnalyticsEvent(name);
    }

    public void report() {
        StatHelper.onEvent(name);
    }
}
