/*
 * Net-optimize screen that reuses the Wi-Fi optimize layout and signal line and replaces only the
 * title with the active network type.
 */
package com.box.wifihomelib.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.box.wifihomelib.R;

/**
 * 网络优化：显示网络类型和wifi信号强度
 */
public class CXWNetOptimizeActivity extends CXWWifiOptimizeActivity {

    public static void startNetOptimizeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CXWNetOptimizeActivity.class));
    }

    @Override
    protected String title() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that is not connected, gives the no-network text; otherwise a
        // Wi-Fi type gives the Wi-Fi text and any other type gives the mobile text.
        if (info == null || !info.isConnected()) {
            return getString(R.string.net_none);
        }
        return getString(info.getType() == ConnectivityManager.TYPE_WIFI ? R.string.net_wifi : R.string.net_mobile);
    }
}
