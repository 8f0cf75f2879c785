/*
 * Uninstall screen. onResume rebuilds the list of user-installed apps other than this one, with
 * APK size and icon, and the uninstall button sends a system delete request for each selected
 * entry. Because the list is rebuilt on every resume, apps removed in the system dialog are gone
 * when the user comes back, and all selections start cleared.
 */
package com.box.wifihomelib.view.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.adapter.AppsDeleteAdapter;
import com.box.wifihomelib.base.CXWBaseActivity;
import com.box.wifihomelib.entity.AppDeleteBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用卸载：列出非系统应用，卸载选中的
 */
public class CXWAppsDeleteActivity extends CXWBaseActivity {
    public AppsDeleteAdapter adapter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_apps_delete_cxw;
    }

    @Override
    public void afterSetContentView(@Nullable Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        adapter = new AppsDeleteAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Sends one ACTION_DELETE intent per selected app, each opening its own system
        // confirmation; nothing here waits for or checks the outcome.
        findViewById(R.id.btn_apps_uninstall).setOnClickListener(v -> {
            for (AppDeleteBean bean : adapter.data) {
                if (bean.selected) {
                    startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + bean.packageName)));
                }
            }
        });
    }

    /**
     * 每次回到页面重新读取，已卸载的应用不再显示
     */
    @Override
    public void onResume() {
        super.onResume();
        PackageManager pm = getPackageManager();
        List<AppDeleteBean> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // A clear FLAG_SYSTEM bit marks a user-installed app, and this app's own package is
            // excluded so it never lists itself.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(getPackageName())) {
                // The size is the length of the base APK file at sourceDir only; data and cache
                // are not counted.
                apps.add(new AppDeleteBean(pm.getApplicationLabel(info).toString(), info.packageName,
                        new File(info.sourceDir).length(), pm.getApplicationIcon(info)));
            }
        }
        adapter.setData(apps);
    }
}
