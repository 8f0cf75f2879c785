/*
 * Hosts the main screen, where a bottom tab bar switches between two fragments that share one
 * container and are shown or hidden rather than replaced. Setup runs from afterSetContentView: it
 * binds the views and the page container, lets a notification flag in the intent pick a page,
 * requests permissions and starts init work on a background thread. The isPause flag makes the
 * foreground work in onResume (optimize guide, wallpaper broadcast, resume event, scan start) run
 * only after a pause. A tab switch may request an interstitial ad, gated by interactionShowStatus,
 * which the AdCallback methods clear.
 */
package com.box.wifihomelib;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import lib.common.core.ad.AdManager;
import lib.common.core.ad.callback.AdCallback;
import app.sdk.init.AppContext;
import lib.common.core.event.ResumeEvent;
import lib.common.core.event.StatusEvent;
import lib.common.core.extra.ExitAdHelper;
import lib.common.core.extra.view.tab.TabTracker;
import lib.common.core.page.PageHelper;
import com.app.wifi.config.user.SdkCommonInfo;
import com.app.wifi.config.user.UserPrefs;
import lib.common.core.stats.daily.ScanStats;
import lib.common.core.step.StepController;
import lib.common.core.update.UpdateManager;
import lib.common.core.util.AppInitializer;
import lib.common.core.util.BusUtils;
import com.app.wifi.util.KeyValueStore;
import lib.common.core.util.ScanScheduler;
import lib.common.core.util.StatusBarUtils;
import lib.common.core.util.ToastUtils;
import lib.common.core.util.WifiEvent;
import lib.common.core.util.bus.MessageBus;
import lib.common.core.util.permission.PermissionHelper;
import lib.common.core.util.wifi.WifiUtils;
import lib.common.wallpaper.helper.WallPaperHelper;

import com.box.wifihomelib.application.LauncherApplication;
import com.box.wifihomelib.base.CXWBaseActivity;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.utils.DbHelper;
import com.box.wifihomelib.view.activity.CXWWifiOptimizeActivity;
import com.box.wifihomelib.view.main.CXWToolMainFragment;
import com.box.wifihomelib.view.main.CXWWifiDetailFragment;
import com.box.wifihomelib.view.main.CXWWifiExtraFunctionsFragment;
import com.box.wifihomelib.view.main.CXWWifiMainFragment;
import com.box.wifihomelib.view.target.Target26Helper;
import com.box.wifihomelib.view.widget.tab.NSNavigationBottomView;
import com.box.wifihomelib.wifimaster.FingerGuidePaperCallback;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.utils.JkLogUtils;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends CXWBaseActivity implements StepController.Listener, NSNavigationBottomView.OnTabSelectedListener, AdCallback {
    public static final String TAG = "MainActivityWIfi";
    /**
     * Static, so it outlives this activity: only the first onPageSelected call in the process
     * skips the ad, and later instances never skip it.
     */
    public static boolean first = true;
    /**
     * True from an interstitial request until onAdError, onAdClose or the 3000 ms reset posted in
     * onPageSelected; while true, further tab clicks request no ad.
     */
    public boolean interactionShowStatus = false;
    //是否暂停
    public boolean isPause;
    //标识是否已进入过onResume
    public boolean isPost;
    public int defaultIndex = 0;
    public NSNavigationBottomView nb_main_navigation;
    public Target26Helper mTarget26Helper;
    public boolean isGranted;
    public StepController mMainStepController;
    /**
     * Last index passed to switchPage; jump reuses it, so an intent without a flag re-shows the
     * current tab.
     */
    public int mCurrentIndex = 0;
    public Fragment willShowFragment;
    public FrameLayout flFragmentDetail;
    public Fragment mToolMainFragment;
    public Fragment mKsVideoFragment;
    public Fragment mBdFragment;
    /**
     * Fragment made visible by the last successful switch; the next switch hides it before showing
     * the new one.
     */
    public Fragment mCurrentShowFragment;
    public Fragment mWifiFragment;
    /**
     * Time in ms of the back press that armed the exit; 0 means none has been armed yet.
     */
    public long lastSystemTime;
    //是否已经执行过wifi优化通知检测
    public boolean isRunOptimizeGuide;
    private void initView() {
        // Binds the detail container; onBackPressed later reads PageHelper.containerId to find the
        // fragment on top of it.
        PageHelper.bind(R.id.fl_fragment_detail);
        PageHelper.getInstance().register(this);
        nb_main_navigation = findViewById(R.id.nb_main_navigation);
        flFragmentDetail = findViewById(R.id.fl_fragment_detail);
        nb_main_navigation.setOnTabSelectedListener(this);
        nb_main_navigation.initTabs();
        TabTracker.track(defaultIndex);
        SdkCommonInfo.load();
    }

    /**
     * Returns the "notification_flag" extra, or 0 for a null intent or a missing extra. With flag
     * 0 the current tab is shown again; any other value is passed to
     * CXWWifiExtraFunctionsFragment.jump, and no tab switch happens.
     */
    private int jump(@Nullable Intent intent) {
        if (intent == null) return 0;
        int flag = intent.getIntExtra("notification_flag", 0);
        if (flag == 0) {
            switchPage(mCurrentIndex);
        } else {
            CXWWifiExtraFunctionsFragment.jump(this, flag);
        }
        return flag;
    }

    /**
     * Publishes "scan_start" with whether background permission is granted; runs after permission
     * results and on each resume that follows a pause.
     */
    private void postScanStart() {
        if (PermissionHelper.isBackgroundGranted()) {
            MessageBus.get().post("scan_start", true);
        } else {
            MessageBus.get().post("scan_start", false);
        }
    }

    /**
     * On grant it sets isGranted, applies the wallpaper on newer API levels and posts
     * StatusEvent(false). Denial takes no action here.
     */
    private void requestMainPermissions() {
        PermissionHelper.getInstance().request(this, true, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                isGranted = true;
                wallPaper();
                EventBus.getDefault().post(new StatusEvent(false));
            }

            @Override
            public void onDenied() {

            }
        });
    }

    private void showUpdateDialog() {
        // The update dialog shows at startup only once this stored flag is true; otherwise it
        // comes from onRequestPermissionsResult for request code 111.
        if (KeyValueStore.getBoolean("main_premissions_status", false)) {
            UpdateManager.getInstance().showUpdate(this);
        }
    }

    private void switchPage(int index) {
        try {
            mCurrentIndex = index;
            // Looks the fragment up by the tag TAG + index (for example "MainActivityWIfi1"), so a
            // fragment the FragmentManager already holds is reused instead of being created again.
            willShowFragment = getSupportFragmentManager().findFragmentByTag(TAG + index);

            if (willShowFragment == null) {
                // Only indices 0 and 1 create fragments, each lazily and kept in a field; for any
                // other index willShowFragment stays null.
                switch (index) {
                    case 0:
                        if (mWifiFragment == null) {
                            mWifiFragment = new CXWWifiMainFragment();
                        }
                        willShowFragment = mWifiFragment;

                        break;
                    case 1:
                        if (mToolMainFragment == null) {
                            mToolMainFragment = new CXWToolMainFragment();
                        }
                        willShowFragment = mToolMainFragment;

                        break;
                    default:
                        break;
                }
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Adds the fragment only if it is not added and no fragment carries the tag, so the
            // same tab is never added twice to layout_main_content.
            if ((null != willShowFragment && !willShowFragment.isAdded()) && getSupportFragmentManager().findFragmentByTag(TAG + index) == null) {
                fragmentTransaction.add(R.id.layout_main_content, willShowFragment, TAG + index);
            }
            if (mCurrentShowFragment != null) {
                fragmentTransaction.hide(mCurrentShowFragment);
            }
            fragmentTransaction.show(willShowFragment);
            // commitAllowingStateLoss lets a switch go through even after state is saved.
            // executePendingTransactions applies it at once, so the next switch sees isAdded as
            // true.
            fragmentTransaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            mCurrentShowFragment = willShowFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab 0 gets the immersive status bar and tab 1 a transparent bar with light mode; other
     * positions leave it unchanged.
     */
    private void tabClickEvent(int position) {
        if (position == 0) {
            setStatusBarImmerse();
        } else if (position == 1) {
            StatusBarUtils.setTransparent(this, 0, 0);
            StatusBarUtils.setLightMode(this);
        }
    }


    private void wallPaper() {
        // The wallpaper step runs only above API 29.
        if (Build.VERSION.SDK_INT > 29) {
            mMainStepController.applyWallPaper();
        }
    }
    //返回前台时进行WIFI优化提醒
    private void wifiOptimizeGuide() {
        boolean wallPaperStatus = KeyValueStore.getBoolean("wall_paper_status", false);
        // Runs only on a return to the foreground once the wallpaper status is stored.
        // isRunOptimizeGuide limits it to one run per activity instance, and the stored
        // "wifi_optimize_guide_status" limits it to one run ever.
        if (isPause&&wallPaperStatus) {
            if (isRunOptimizeGuide) {
                return;
            }
            JkLogUtils.e(TAG,"run wifiOptimizeGuide");
            //不是每次都有弹出，弹过一次后后续都不弹
            if (!KeyValueStore.getBoolean("wifi_optimize_guide_status", false)) {
                isRunOptimizeGuide = true;
                CXWWifiOptimizeActivity.wifiOptimizeActivity(this, WifiUtils.getSsid(this), true, true);
                KeyValueStore.putBoolean("wifi_optimize_guide_status", true);
            }
        }
    }
    @Override
    public int setLayoutId() {
        setTheme(R.style.AppTheme);
        return R.layout.activity_main_cxw;
    }

    @Override
    public void afterSetContentView(@Nullable Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        // The "intent_key_disable_paper" extra defaults to false. The controller must exist before
        // requestMainPermissions, because a grant calls wallPaper, which uses it.
        mMainStepController = new StepController(this, getIntent().getBooleanExtra("intent_key_disable_paper",false));
        initView();
        // After initView, which registers the page container that a notification flag opens.
        jump(getIntent());
        showUpdateDialog();
        requestMainPermissions();
        // The database and app init run off the main thread, and nothing here waits for them to
        // finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppInitializer.getInstance().init();
                DbHelper.init(AppContext.getApplication());
            }
        }).start();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only sets launchTime when it is still 0; SplashActivity normally sets it first, and its
        // value is kept.
        if (AppContext.launchTime == 0) {
            AppContext.launchTime = System.currentTimeMillis() / 1000;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        PageHelper.getInstance().unregister();
        if(mMainStepController!=null) {
            mMainStepController.stop();
        }
        StepController.reset();
        UpdateManager.getInstance().release();
        XzAdSdkManager.get().destroy(4000);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jump(intent);
    }

    /**
     * The status bar is updated on every call. Example: taps at 0 s and 1 s send one ad request,
     * because the second tap sees interactionShowStatus true. At 3 s the delayed reset clears the
     * flag even if no ad callback has arrived.
     */
    public void onPageSelected(int pos) {
        tabClickEvent(pos);
        JkLogUtils.e(TAG,"onPageSelected=="+pos);
        if (first) {
            first = false;
            return;
        }
        if (!ControlManager.getInstance().canShow("tabclick")) return;
        if (interactionShowStatus) return;
        interactionShowStatus = true;
        AdManager.getInstance().showInteraction(this, "tabclick", this);
        if(flFragmentDetail!=null) {
            flFragmentDetail.postDelayed(() -> {
                interactionShowStatus = false;
            }, 3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JkLogUtils.e(TAG,"onPause");
        // Marks that the next onResume is a return from the background.
        isPause=true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whatever the results, this shows the update dialog, applies the wallpaper, posts a
        // status event and starts the scan.
        if (requestCode == 111) {
            UpdateManager.getInstance().showUpdate(this);
            wallPaper();
            EventBus.getDefault().post(new StatusEvent(false));
            // Both checks can pass in turn: ScanStats is then started and stopped again in the
            // same call.
            if (PermissionHelper.getInstance().isMainGranted()) {
                UserPrefs.saveOpen(this);
                ScanStats.start();
                ScanScheduler.getInstance().setEnabled(true);
            }
            if (PermissionHelper.isLocationGranted()) {
                UserPrefs.resetGuide();
                UserPrefs.resetStatus();
                ScanStats.stop();
            }
            postScanStart();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        if(!isPost){
            isPost=true;
        }
        // Skipped on the first resume, because isPause is only set by onPause.
        if (isPause) {
            wifiOptimizeGuide();
            // Reads "wallpaper_status", a different key from the "wall_paper_status" that
            // setWallPaper writes.
            if(!KeyValueStore.getBoolean("wallpaper_status",false)&& SdkCommonInfo.isWallPaperEnabled()) {
                Intent intent = new Intent();
                intent.setAction("com.box.heart.LIVE_WALL_PAPER");
                sendBroadcast(intent);
            }
            if(flFragmentDetail!=null) {
                // StepController.reset runs 5000 ms after the return to the foreground.
                flFragmentDetail.postDelayed(() -> {
                    StepController.reset();
                }, 5000);
            }
            EventBus.getDefault().post(new ResumeEvent());
            isPause=false;
            postScanStart();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        },1000);
    }

    @Override
    public void onTabSelected(int position) {
        // The page switch runs first, so the new tab is already visible when onPageSelected may
        // request the ad.
        switchPage(position);
        onPageSelected(position);
    }

    @Override
    public void setMainAdapter() {

    }

    @Override
    public void setWallPaper(FingerGuidePaperCallback callback) {
        // Sets the wallpaper only when none is set and the stored status is false. The status is
        // written 300 ms later, and only if flFragmentDetail exists; wifiOptimizeGuide checks this
        // same key.
        boolean wallpaperSet = WallPaperHelper.isWallPaperSet(this);
        JkLogUtils.e(TAG, "wallpaperSet:" + wallpaperSet);
        boolean wallPaperStatus = KeyValueStore.getBoolean("wall_paper_status", false);
        if (!wallpaperSet &&! wallPaperStatus) {
            WallPaperHelper.setWallPaper(this);
            if (flFragmentDetail != null) {
                flFragmentDetail.postDelayed(() -> {
                    KeyValueStore.putBoolean("wall_paper_status", true);
                }, 300);
            }
        }
    }

    @Override
    public void wifiOptimize() {
        String ssid = WifiUtils.getSsid(this);
        // "<unknown ssid>" is the placeholder Android returns when the SSID cannot be read. That
        // case and an empty SSID both post WifiEvent(266).
        if ("<unknown ssid>".equals(ssid) || TextUtils.isEmpty(ssid)) {
            BusUtils.post(new WifiEvent(266));
        }
    }

    @Override
    public void onAdLoaded(){
    }

    @Override
    public void onAdShow() {
        interactionShowStatus = true;
    }

    @Override
    public void onAdError(String msg) {
        interactionShowStatus = false;
    }

    @Override
    public void onAdClose() {
        interactionShowStatus = false;
    }
    @Override
    public void onBackPressed() {
        // When a wifi detail fragment is on top of the page container, back goes to default
        // handling so that page closes instead of arming the exit.
        Fragment topFragment = getSupportFragmentManager().findFragmentById(PageHelper.containerId);
        if (topFragment instanceof CXWWifiDetailFragment) {
            //针对于显示wifi详情的退出UI处理
            super.onBackPressed();
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Exit needs two presses within 2000 ms. Example: a press at t=0 arms and shows a toast; a
        // press at t=1500 leaves; a press at t=2500 would only re-arm.
        if (lastSystemTime == 0) {
            lastSystemTime = currentTime;
            ToastUtils.show("再按一次退出应用");
            return;
        } else {
            if (currentTime - lastSystemTime > 2000) {
                lastSystemTime = currentTime;
                ToastUtils.show("再按一次退出应用");
                return;
            }
            if (currentTime - lastSystemTime <= 2000) {
                // 回到桌面
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                lastSystemTime = currentTime;
                LauncherApplication.isFrontDesk = false;
                if (ControlManager.getInstance().canShow("quit")) {
                    ExitAdHelper.show(this, "quit");
                }
                JkLogUtils.e("LJQ","退出app");
                finish();
            }
        }
    }
}
