package com.box.wifihomelib.config.control;

import com.box.wifihomelib.entity.BaseConfigEntity;

import java.util.Collections;
import java.util.Map;

/**
 * 最新配置的广告控制
 */
public class ControlManager {
    /**
     * Holds the per-slot ad switches from the latest config; update replaces the whole map and
     * canShow reads from it.
     */
    private static final ControlManager INSTANCE = new ControlManager();
    private Map<String, Boolean> adControl = Collections.emptyMap();

    public static ControlManager getInstance() {
        return INSTANCE;
    }

    public void update(BaseConfigEntity entity) {
        // A null entity or null map becomes an empty map, so canShow never reads from null and
        // every code counts as off.
        adControl = entity == null || entity.getAdControl() == null
                ? Collections.<String, Boolean>emptyMap() : entity.getAdControl();
    }

    public boolean canShow(String code) {
        // Only an explicit true shows an ad; a missing code or a false value gives false.
        return Boolean.TRUE.equals(adControl.get(code));
    }
}
