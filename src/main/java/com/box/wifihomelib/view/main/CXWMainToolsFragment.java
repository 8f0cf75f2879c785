/*
 * Shows the home screen's tools list and a count of days since install, and routes taps on tools
 * to app management, network optimisation, QQ cleaning or an analytics-only widget click.
 * doViewCreated builds a non-scrolling vertical list, sets the adapter's count from
 * FileIntentUtils.getFileList and fills the protection-days text. Event-bus messages, registered
 * in onCreate and unregistered in onDestroy, toggle the adapter's loading state, refresh that
 * count, or forward QQ entry values to the adapter.
 */
package com.box.wifihomelib.view.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.wifi.base.listener.OnItemClickListener;
import app.base.core.analytics.AnalyticsEvent;
import app.base.core.event.MainEntryEvent;
import com.app.wifi.config.user.SdkCommonInfo;
import lib.common.core.util.BusUtils;
import app.base.core.util.EventMessage;
import com.app.wifi.util.FileIntentUtils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.R2;
import com.box.wifihomelib.adapter.MainToolsAdapter;
import com.box.wifihomelib.base.CXWBaseBKFragment;
import com.box.wifihomelib.entity.MainEntryBean;
import com.box.wifihomelib.view.activity.CXWAppsDeleteActivity;
import com.box.wifihomelib.view.activity.CXWChatCleanActivity;
import com.box.wifihomelib.view.activity.CXWNetOptimizeActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页工具
 */

public class CXWMainToolsFragment extends CXWBaseBKFragment {

    @BindView(R2.id.card_view)
    public FrameLayout mCardView;
    @BindView(R2.id.rcv)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.tv_protect)
    public TextView tvProtect;

    /**
     * Null until doViewCreated runs; the bus handlers check it because events can arrive before
     * then.
     */
    public MainToolsAdapter toolsAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_main_tools_cxw;
    }

    @Override
    public void doViewCreated(View root) {
        super.doViewCreated(root);
        toolsAdapter = new MainToolsAdapter(requireContext(), R.layout.item_main_tools_cxw);
        mRecyclerView.setLayoutManager(new NonScrollLinearLayoutManager(requireContext()));
        mRecyclerView.setAdapter(toolsAdapter);
        toolsAdapter.setItemClickListener(new ToolItemClickListener());
        // Sets the first count from the current file list size; event code 262 later reads it
        // again the same way.
        toolsAdapter.setCount(FileIntentUtils.getFileList(requireContext()).size());
        // The stored install time must be a decimal string of milliseconds; anything else makes
        // parseLong throw NumberFormatException.
        long installTime = Long.parseLong(SdkCommonInfo.getInstallTime());
        // Whole days since install plus one, by integer division: 25 hours elapsed gives
        // 90,000,000 / 86,400,000 = 1, shown as day 2, while anything under a day shows day 1; the
        // formatted string is then parsed as HTML.
        tvProtect.setText(Html.fromHtml(getString(R.string.main_protect_days, (int) ((System.currentTimeMillis() - installTime) / 86400000L) + 1)));
    }

    public class NonScrollLinearLayoutManager extends LinearLayoutManager {

        public NonScrollLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            // The list never scrolls vertically by itself.
            return false;
        }

    }

    public class ToolItemClickListener implements OnItemClickListener<MainEntryBean> {

        @Override
        public void onItemClick(int position, MainEntryBean item) {
            // Tools are matched by their title string resource id rather than a key; an item with
            // any other title is ignored.
            if (item.titleRes == R.string.main_app_title) {
                openAppsDelete();
            } else if (item.titleRes == R.string.main_network_title) {
                openNetOptimize();
            } else if (item.titleRes == R.string.main_qq_cleaner_title) {
                requestQqClean();
            } else if (item.titleRes == R.string.main_widget_title) {
                logWidgetClick();
            }
        }
    }

    public void openAppsDelete() {
        requireActivity().startActivity(new Intent(requireActivity(), CXWAppsDeleteActivity.class));
        // Here the screen is started before the analytics event is reported, while the entry grid
        // reports first.
        AnalyticsEvent.create("click_main_software_manage").report();
    }

    public void openNetOptimize() {
        CXWNetOptimizeActivity.startNetOptimizeActivity(getActivity());
        AnalyticsEvent.create("click_main_network_improve").report();
    }

    public void requestQqClean() {
        // Asks for storage write permission and lets QqChatCleanConsumer open the chat cleaner
        // only on grant.
        addDisposable(new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new QqChatCleanConsumer()));
    }

    public void logWidgetClick() {
        AnalyticsEvent.create("click_main_widget").report();
    }

    public class QqChatCleanConsumer implements Consumer<Boolean> {

        @Override
        public void accept(Boolean granted) throws Exception {
            if (granted) {
                // Type 2 selects QQ, the same value the entry fragment passes for its QQ entry.
                CXWChatCleanActivity.startChatCleanActivity(getActivity(), 2);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Code 260 puts the adapter into loading, 261 takes it out, 262 recounts the files; any
        // other code is ignored.
        switch (event.getCode()) {

            case 260:
                if (toolsAdapter != null) {
                    toolsAdapter.setLoading(true);
                }
                break;

            case 261:
                if (toolsAdapter != null) {
                    toolsAdapter.setLoading(false);
                }
                break;

            case 262:
                if (toolsAdapter != null) {
                    toolsAdapter.setCount(FileIntentUtils.getFileList(requireContext()).size());
                }
                break;

            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEntryChanged(MainEntryEvent event) {
        // Only QQ entry events reach this list; events with other keys are ignored here.
        if (toolsAdapter != null && "key_main_entry_qq".equals(event.key)) {
            toolsAdapter.updateQqEntry(event.value);
        }
    }

}
