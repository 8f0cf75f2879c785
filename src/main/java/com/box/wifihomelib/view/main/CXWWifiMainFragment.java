/*
 * WiFi home tab: shows the current SSID, or a not-connected text once the matching Wi-Fi event
 * arrives. It registers with the event bus in onCreate and unregisters in onDestroy, so events can
 * arrive while the view is gone; showWifi then only keeps the flag, and the text is applied when
 * the view is created.
 */
package com.box.wifihomelib.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.CXWBaseBKFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.sdk.init.AppContext;
import lib.common.core.util.BusUtils;
import lib.common.core.util.WifiEvent;

/*
 * 主页-WiFi：当前连接的wifi
 */
public class CXWWifiMainFragment extends CXWBaseBKFragment {
    public boolean notConnected;
    public TextView tvWifiName;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_wifi_main_cxw;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusUtils.register(this);
    }

    @Override
    public void doViewCreated(View root) {
        super.doViewCreated(root);
        tvWifiName = root.findViewById(R.id.tv_wifi_name);
        showWifi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiEvent(WifiEvent event) {
        // Only this event code is handled; other Wi-Fi events are ignored.
        if (event.code == 266) {
            notConnected = true;
            showWifi();
        }
    }

    private void showWifi() {
        if (tvWifiName != null) {
            tvWifiName.setText(notConnected ? getString(R.string.wifi_not_connected) : AppContext.getWifiSsid());
        }
    }

    @Override
    public void onDestroy() {
        BusUtils.unregister(this);
        super.onDestroy();
    }
}
