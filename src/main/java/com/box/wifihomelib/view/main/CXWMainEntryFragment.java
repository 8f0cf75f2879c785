/*
 * Shows the home screen's grid of feature entries and turns each tap into an analytics event plus
 * a move to a cleaning, speed-up or cooling screen. After the view is created, initAdapter builds
 * a two-column, non-scrolling grid, and initCleanData starts background scans only if storage
 * write permission is already granted. Entries that need storage go through an RxPermissions
 * request whose result reaches one of the inner Consumer classes, and those open the target
 * activity only on grant. The fragment registers on the event bus in onCreate and unregisters in
 * onDestroy, and MainEntryEvent posts refresh the adapter on the main thread.
 */
package com.box.wifihomelib.view.main;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.wifi.base.listener.OnItemClickListener;
import app.base.core.analytics.AnalyticsEvent;
import app.base.core.cleaner.ApkCleaner;
import app.base.core.cleaner.LogCacheCleaner;
import app.base.core.event.MainEntryEvent;
import lib.common.core.util.BusUtils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.R2;
import com.box.wifihomelib.adapter.MainEntryAdapter;
import com.box.wifihomelib.base.CXWBaseBKFragment;
import com.box.wifihomelib.entity.MainEntryBean;
import com.box.wifihomelib.view.activity.CXWAnimationActivity;
import com.box.wifihomelib.view.activity.CXWChatCleanActivity;
import com.box.wifihomelib.view.activity.CXWCoolingActivity;
import com.box.wifihomelib.view.activity.CXWShortVideoCleanActivity;
import com.box.wifihomelib.view.widget.DividerItemDecoration;
import com.box.wifihomelib.viewmodel.ShortVideoViewModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页手机
 */

public class CXWMainEntryFragment extends CXWBaseBKFragment {

    /**
     * Filled by the generated view binding from the card_view id; it is null before binding and
     * after unbind.
     */
    @BindView(R2.id.card_view)
    public FrameLayout mCardView;
    @BindView(R2.id.rcv)
    public RecyclerView mRecyclerView;

    /**
     * Created in initAdapter, so it stays null until the view exists, which is why
     * onMainEntryChanged checks it.
     */
    public MainEntryAdapter adapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_main_entry_cxw;
    }

    @Override
    public void doViewCreated(View root) {
        super.doViewCreated(root);
        initAdapter();
        // Runs on every view creation, so coming back to this fragment with the permission granted
        // starts the scans again.
        initCleanData();
    }

    private void initAdapter() {
        // Two spans: items fill left to right, so the entries at positions 0 and 1 share the first
        // row.
        final GridLayoutManager layoutManager = new NonScrollGridLayoutManager(getContext(), 2);
        adapter = new MainEntryAdapter(getContext(), R.layout.item_main_entry_cxw);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDimensionPixelSize(R.dimen.main_item_margin)));
        mRecyclerView.setAdapter(adapter);
        // With no item animator, rows refreshed through updateEntry change in place without the
        // default change animation.
        mRecyclerView.setItemAnimator(null);
        adapter.setItemClickListener(new MainEntryClickListener());
    }

    public class NonScrollGridLayoutManager extends GridLayoutManager {

        public NonScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            // Returning false stops the grid from scrolling vertically on its own.
            return false;
        }

    }

    public class MainEntryClickListener implements OnItemClickListener<MainEntryBean> {

        @Override
        public void onItemClick(int position, MainEntryBean item) {
            // Dispatches on the entry's string key; unmatched keys do nothing, and a null key
            // would throw NullPointerException from the string switch.
            switch (item.key) {
                case "key_main_entry_speedup":
                    // Each case reports its click event before acting, so the event is logged even
                    // when a later permission request is denied.
                    AnalyticsEvent.create("click_main_phone_speed").report();
                    openSpeedUp(false);
                    break;

                case "key_main_entry_we_chat":
                    AnalyticsEvent.create("click_main_wechat_clean").report();
                    requestChatClean(1);
                    break;

                case "key_main_entry_qq":
                    AnalyticsEvent.create("click_main_qq_clean").report();
                    requestChatClean(2);
                    break;

                case "key_main_entry_short_video":
                    AnalyticsEvent.create("click_main_video_clean").report();
                    requestShortVideoClean();
                    break;

                case "key_main_entry_cooling":
                    AnalyticsEvent.create("click_main_phone_cool").report();
                    openCooling(false);
                    break;

                case "key_main_entry_deep_clean":
                    AnalyticsEvent.create("click_main_deep_clean").report();
                    requestDeepClean();
                    break;
                default:
                    break;
            }
        }
    }

    //cleanType: 1: WE_CHAT   2: QQ
    public class ChatCleanConsumer implements Consumer<Boolean> {

        /**
         * Passed unchanged to the chat clean activity once permission is granted.
         */
        public final int cleanType;

        public ChatCleanConsumer(int cleanType) {
            this.cleanType = cleanType;
        }

        @Override
        public void accept(Boolean granted) throws Exception {
            // On denial nothing opens and the user stays on this screen.
            if (granted) {
                CXWChatCleanActivity.startChatCleanActivity(getActivity(), cleanType);
            }
        }
    }

    public class ShortVideoCleanConsumer implements Consumer<Boolean> {
        @Override
        public void accept(Boolean granted) throws Exception {
            if (granted) {
                CXWShortVideoCleanActivity.startShortVideoCleanActivity(getActivity());
            }
        }
    }

    public class BooleanIgnoreConsumer implements Consumer<Boolean> {
        @Override
        public void accept(Boolean granted) throws Exception {
            granted.booleanValue();
        }
    }

    public void requestChatClean(int cleanType) {
        // Asks for storage write permission, prompting only if needed, and hands the single
        // true/false result to ChatCleanConsumer with the given type.
        addDisposable(new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new ChatCleanConsumer(cleanType)));
    }

    public void openSpeedUp(boolean showPoint) {
        CXWAnimationActivity.startActivity(getActivity(), false);
    }

    public void openCooling(boolean showPoint) {
        CXWCoolingActivity.startActivity(getActivity(), showPoint);
    }

    public void requestShortVideoClean() {
        addDisposable(new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new ShortVideoCleanConsumer()));
    }

    public void initCleanData() {
        // isGranted only checks and never prompts, so without the permission no scan or video load
        // starts here.
        if (new RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new ApkCleaner().startScan(null);
            new LogCacheCleaner().startScan(null);
            // Scoped to the host activity, so the same ShortVideoViewModel instance and its loaded
            // data are shared with any other code that gets it from that activity.
            ShortVideoViewModel shortVideoViewModel = new ViewModelProvider(requireActivity()).get(ShortVideoViewModel.class);
            shortVideoViewModel.loadShortVideos();
        }
    }

    public void requestDeepClean() {
        addDisposable(new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new BooleanIgnoreConsumer()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; registering in onCreate keeps the subscription
        // across view recreation.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEntryChanged(MainEntryEvent event) {
        if (adapter != null) {
            adapter.updateEntry(event);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
