/*
 * Cooling screen: reads the last battery broadcast and shows the battery temperature in degrees.
 */
package com.box.wifihomelib.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.CXWBaseActivity;

/**
 * 手机降温：显示电池温度
 */
public class CXWCoolingActivity extends CXWBaseActivity {

    public static void startActivity(Activity activity, boolean showPoint) {
        activity.startActivity(new Intent(activity, CXWCoolingActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_tool_result_cxw;
    }

    @Override
    public void afterSetContentView(@Nullable Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED registers nothing and
        // returns the last broadcast, or null if there is none.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 315 is shown as 31.5; a missing
        // broadcast is shown as 0.0.
        int temperature = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        ((TextView) findViewById(R.id.tv_tool_result)).setText(getString(R.string.cooling_result, temperature / 10f));
    }
}
