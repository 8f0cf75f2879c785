package com.box.wifihomelib.wifimaster;

/**
 * 壁纸设置回调
 */
public interface FingerGuidePaperCallback {
}
