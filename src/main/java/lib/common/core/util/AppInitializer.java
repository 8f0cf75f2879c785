/*
 * Subscribes the ScanScheduler singleton to scan_start messages on MessageBus. Repeated init calls
 * add no duplicate, because the observer set ignores the same instance.
 */
package lib.common.core.util;

import lib.common.core.util.bus.MessageBus;

/**
 * 主页的初始化：注册wifi扫描
 */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        MessageBus.get().observe("scan_start", ScanScheduler.getInstance());
    }
}
