/*
 * Process-wide singleton map of untyped values held only in memory, so every entry is lost when
 * the process ends.
 */
package com.app.wifi.util.store;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 本次运行的内存配置
 */
public class LocalConfig {
    private static final LocalConfig INSTANCE = new LocalConfig();
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static LocalConfig getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        // ConcurrentHashMap rejects a null key or value with NullPointerException.
        values.put(key, value);
    }

    public Object get(String key) {
        // Returns null for a missing key; callers cast the result themselves.
        return values.get(key);
    }
}
