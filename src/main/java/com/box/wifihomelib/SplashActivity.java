/*
 * Shows a splash progress bar while a splash ad is requested, then opens MainActivity. The handler
 * drives both the progress (message 0, +1 every 40 ms) and delayed launches (message 1). canJump
 * acts as a latch: startMain launches only when canJump is already true and the activity is not
 * paused; otherwise it sets canJump, so the next call launches. Progress completion, the ad
 * callbacks and onResume all call startMain, and isFinish makes onPause finish the splash after
 * MainActivity starts.
 */
package com.box.wifihomelib;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import lib.common.core.ad.AdManager;
import lib.common.core.ad.callback.SplashAdCallback;
import app.sdk.init.AppContext;
import lib.common.core.util.statusbar.ImmersiveBar;

import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.entity.BaseConfigEntity;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.utils.JkLogUtils;

public class SplashActivity extends AppCompatActivity {
    public static final String TAG = "LJQ";
    public FrameLayout splash_container;
    public ProgressBar pbSplashProgress, pbSplashCircleProgress;
    public FrameLayout layoutAd;
    /**
     * Set once MainActivity has been started; the next onPause then finishes this activity.
     */
    public boolean isFinish = false;
    /**
     * Must already be true when startMain runs for the launch to happen; onPause and an ad click
     * clear it.
     */
    public boolean canJump = false;
    public boolean isPause = false;
    public boolean isAdShow = false;
    /**
     * Set on an ad click; it changes the close path and shortens the resume delay to 100 ms.
     */
    public boolean isAdClick = false;
    public boolean isRunInitData = false;
    public int currentProgress = 0;
    public TextView tvSplashProgress;
    public static boolean isResume;

    /**
     * Message 0 ticks the progress by 1 every 40 ms, so going from 5 to 100 takes 95 ticks, about
     * 3.8 s. Message 1 is a delayed launch attempt.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (currentProgress < 100) {
                        currentProgress++;
                        mHandler.sendEmptyMessageDelayed(0, 40);
                    } else {
                        currentProgress = 100;
                        mHandler.removeMessages(0);
                    }
                    setPbSplashProgress(currentProgress);
                    break;
                case 1:
                    startMain();
                    mHandler.removeMessages(1);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Records the launch time in seconds and overwrites it on every splash.
        AppContext.launchTime = System.currentTimeMillis() / 1000;

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_activity_final_splash_cxw);

        // 添加 XzAdSdk 生命周期管理
        getLifecycle().addObserver(XzAdSdkManager.get());

        initView();
        initData();
        AppContext.setActivityName(this);
    }

    private void initView() {
        splash_container = findViewById(R.id.splash_container);
        layoutAd = findViewById(R.id.layout_ad);
        pbSplashProgress = findViewById(R.id.pb_splah_progress);
        pbSplashCircleProgress = findViewById(R.id.pb_splah_circle_progress);
        tvSplashProgress = findViewById(R.id.tv_splash_progress);
        ImmersiveBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * At 100 the bars are hidden and pending messages cleared. After 100 ms MainActivity launches
     * unless an ad is showing, in which case the ad callbacks take over. Without a progress bar it
     * launches at once.
     */
    private void setPbSplashProgress(int progress) {
        JkLogUtils.e(TAG, "开屏页进度：" + progress);
        if (pbSplashProgress != null) {
            pbSplashProgress.setProgress(progress);
            if (progress >= 100) {
                pbSplashProgress.postDelayed(() -> {
                    if (!isAdShow) {
                        // Setting canJump before startMain makes the launch happen now, unless the
                        // activity is paused.
                        canJump = true;
                        startMain();
                    }
                }, 100);
                stopProgress();
            }
        } else {
            startMain();
        }
    }

    private void initData() {
        // Guards against running the setup twice.
        if (isRunInitData) return;
        isRunInitData = true;
        BaseConfigEntity baseConfigEntity = BaseConfigManager.getInstance().getCacheBaseConfigEntity();
        pbSplashProgress.setVisibility(View.VISIBLE);
        tvSplashProgress.setVisibility(View.VISIBLE);
        // Progress starts at 5, and ticking begins at the same time as the ad request.
        currentProgress = 5;
        setPbSplashProgress(currentProgress);
        mHandler.sendEmptyMessage(0);
        if (baseConfigEntity == null ||
                baseConfigEntity.getPlatformList() == null ||
                !ControlManager.getInstance().canShow("splash")) {
            // 无配置或不允许展示开屏广告时直接进入主页
            canJump = true;
            startMain();
            return;
        }
        // 获取广告并展示
        fetchSplashAD();
    }

    /**
     * Also removes message 1, so any pending delayed launch is cancelled.
     */
    private void stopProgress() {
        JkLogUtils.e(TAG, "stopProgress");
        if (pbSplashProgress != null) {
            pbSplashProgress.setVisibility(View.GONE);
        }
        if (tvSplashProgress != null) {
            tvSplashProgress.setVisibility(View.GONE);
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.removeMessages(1);
        }

    }

    private void startMain() {
        JkLogUtils.e(TAG, "canJump:" + canJump);
        // Example: a first call with canJump false only sets it to true, and a second call
        // launches. This method does not finish the splash; onPause does that through isFinish.
        if (canJump && !isPause) {
            startActivity(new Intent(this, MainActivity.class));
            isFinish = true;
        } else {
            canJump = true;
        }

    }

    @Override
    public void finish() {
        super.finish();
        stopProgress();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        JkLogUtils.e(TAG, "event:开屏返回 onBackPressed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isResume = false;
        stopProgress();
        XzAdSdkManager.get().destroy(1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Holds back any launch while in the background, and finishes the splash once MainActivity
        // has covered it.
        canJump = false;
        isPause = true;
        isResume = false;
        if (isFinish) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        JkLogUtils.e(TAG, "onResume =" + canJump);

        // On a return from the background, such as after an ad click opened another screen, a
        // launch is scheduled after 100 ms if the ad was clicked, otherwise after 2000 ms.
        if (isPause) {
            canJump = true;
            if (isAdClick) {
                mHandler.sendEmptyMessageDelayed(1, 100);
            } else {
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
        isPause = false;
        canJump = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 展示开屏广告
     */
    private void fetchSplashAD() {
        JkLogUtils.e(TAG, "fetchSplashAD ==============");
        AdManager.getInstance().showSplash(this, splash_container, "splash",
                new SplashAdCallback() {


                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdShow(String platform, String adId) {
                        // Stops the progress ticks, so the bar never reaches 100 on its own and
                        // the launch is left to the ad callbacks.
                        isAdShow = true;
                        if (mHandler != null) {
                            mHandler.removeMessages(0);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        // A click stops onAdClose from launching at once. The launch then comes
                        // from onResume, or 2000 ms after the close when no pause follows.
                        isAdClick = true;
                        canJump = false;
                    }

                    @Override
                    public void onAdClose() {
                        // Without a click, canJump is set and startMain launches at once. After a
                        // click, canJump is false, so startMain only arms the latch and the
                        // delayed message launches 2000 ms later.
                        if (!isAdClick) {
                            canJump = true;
                        } else {
                            mHandler.sendEmptyMessageDelayed(1, 2000);
                        }
                        JkLogUtils.e(TAG, "onAdClose");
                        startMain();
                    }

                    @Override
                    public void onAdSkip() {
                        canJump = true;
                        JkLogUtils.e(TAG, "onAdSkip");
                        startMain();
                    }

                    @Override
                    public void onAdError(String error) {
                        // Clears isAdShow so the progress path may launch as well, and launches
                        // now.
                        isAdShow = false;
                        canJump = true;
                        startMain();
                    }
                }
        );
        // Resets the progress to 0 so the running ticks start over; reaching 100 then takes about
        // 4 s.
        currentProgress = 0;
    }
}
