/*
 * Eager singleton whose run passes the cached base config to ControlManager.
 */
package com.app.wifi.util;

import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.config.control.ControlManager;

/**
 * 启动任务：先用缓存配置的广告控制，请求返回前即可判断
 */
public class StartupTasks {
    private static final StartupTasks INSTANCE = new StartupTasks();

    public static StartupTasks getInstance() {
        return INSTANCE;
    }

    public void run() {
        // The cached entity is null when nothing has been cached yet, and it is passed on as is.
        ControlManager.getInstance().update(BaseConfigManager.getInstance().getCacheBaseConfigEntity());
    }
}
