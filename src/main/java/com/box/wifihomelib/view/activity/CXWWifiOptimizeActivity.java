/*
 * Wi-Fi optimize screen that shows a title and the current Wi-Fi signal level. The title comes
 * from the overridable title method, which by default returns the SSID from the intent and which
 * CXWNetOptimizeActivity replaces.
 */
package com.box.wifihomelib.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.CXWBaseActivity;

/**
 * wifi优化：显示wifi名称和信号强度
 */
public class CXWWifiOptimizeActivity extends CXWBaseActivity {

    /**
     * isGuide：由回到前台的提醒打开；newTask：从非Activity的上下文打开
     */
    public static void wifiOptimizeActivity(Context context, String ssid, boolean isGuide, boolean newTask) {
        // Only ssid goes into the intent. newTask adds FLAG_ACTIVITY_NEW_TASK, which is required
        // when starting an activity from a context that is not an activity.
        Intent intent = new Intent(context, CXWWifiOptimizeActivity.class)
                .putExtra("ssid", ssid);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_wifi_optimize_cxw;
    }

    @Override
    public void afterSetContentView(@Nullable Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With five levels the result ranges from 0 to 4.
        int level = WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 5);
        ((TextView) findViewById(R.id.tv_optimize_title)).setText(title());
        ((TextView) findViewById(R.id.tv_signal)).setText(getString(R.string.wifi_signal_level, level));
    }

    /**
     * 第一行：wifi名称
     */
    protected String title() {
        // Returns null when the activity was started without the ssid extra.
        return getIntent().getStringExtra("ssid");
    }
}
