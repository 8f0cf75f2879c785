/*
 * Detail page opened with a notification flag, holding the connected-device list fragment as its
 * child.
 */
package com.box.wifihomelib.view.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.box.wifihomelib.R;

import lib.common.core.page.PageHelper;

/**
 * 通知栏进入的wifi功能页：已连接设备列表
 */
public class CXWWifiExtraFunctionsFragment extends CXWWifiDetailFragment {

    public static void jump(Activity activity, int flag) {
        CXWWifiExtraFunctionsFragment fragment = new CXWWifiExtraFunctionsFragment();
        Bundle args = new Bundle();
        args.putInt("notification_flag", flag);
        fragment.setArguments(args);
        // Showing the page is left to PageHelper rather than a fragment transaction here.
        PageHelper.getInstance().show(fragment);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_wifi_extra_functions_cxw;
    }

    @Override
    public void doViewCreated(View root) {
        super.doViewCreated(root);
        // The container check stops a second device list from being added when the view is
        // recreated after the child manager has already restored the first one.
        if (getChildFragmentManager().findFragmentById(R.id.fl_extra_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_extra_content, new CXWWifiAntiRubDeviceListFragment())
                    .commit();
        }
    }
}
