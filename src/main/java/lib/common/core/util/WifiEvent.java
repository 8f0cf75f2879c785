/*
 * Event carrying one integer wifi status code.
 */
package lib.common.core.util;

/**
 * wifi状态事件，266：没有可读的wifi名称
 */
public class WifiEvent {
    public final int code;

    public WifiEvent(int code) {
        this.code = code;
    }
}
