/*
 * Starts a wifi scan for each message it receives from MessageBus, but only while enabled is true;
 * the message value is ignored. enabled starts false, so nothing scans until setEnabled(true) is
 * called.
 */
package lib.common.core.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import lib.common.core.util.bus.MessageBus;

import app.sdk.init.AppContext;

/**
 * 收到scan_start消息且已开启时扫描wifi
 */
public class ScanScheduler implements MessageBus.Observer {
    private static final ScanScheduler INSTANCE = new ScanScheduler();
    /**
     * volatile, so a change made on one thread is seen by the thread that posts.
     */
    private volatile boolean enabled;

    public static ScanScheduler getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onMessage(Object value) {
        if (enabled) {
            ((WifiManager) AppContext.getApplication().getSystemService(Context.WIFI_SERVICE)).startScan();
        }
    }
}
