/*
 * Speed-up screen: on open it asks the system to kill the background processes of each running
 * process that does not belong to this app, then shows how many processes it acted on.
 */
package com.box.wifihomelib.view.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.CXWBaseActivity;

/**
 * 手机加速：结束其他应用的后台进程，显示结束了几个
 */
public class CXWAnimationActivity extends CXWBaseActivity {

    public static void startActivity(Activity activity, boolean showPoint) {
        activity.startActivity(new Intent(activity, CXWAnimationActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_tool_result_cxw;
    }

    @Override
    public void afterSetContentView(@Nullable Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int killed = 0;
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // The prefix match also skips this app's extra processes, whose names start with the
            // package name followed by a suffix.
            if (!process.processName.startsWith(getPackageName())) {
                for (String pkg : process.pkgList) {
                    manager.killBackgroundProcesses(pkg);
                }
                // The count goes up once per process, not per package, so a process that lists
                // three packages adds one.
                killed++;
            }
        }
        ((TextView) findViewById(R.id.tv_tool_result)).setText(getString(R.string.speed_up_result, killed));
    }
}
