/*
 * Adapts the XzMsAdImpl ad SDK to this SDK's common provider contract. Each supported load method
 * builds an MsAdSlot from the SourceInfoListBean (request id from its target map, app id, code
 * id), sends the request, and turns the SDK's load and interaction events into calls on the
 * generic listener and the IXzAdRequestCallback. Feed native, splash and interstitial ads are
 * requested, and interstitials can also be preloaded. Every other format, and every other preload
 * or preload show, reports failure at once. Preloaded interstitials wait in the inherited
 * mPreloadInterstitialAdMap, keyed by ad location code, until showPreloadInterstitialAd or
 * removeHasPreloadInterstitialAdByLocationCode reads or drops them, so a preload must succeed
 * before the check and show methods find anything.
 */
package com.zenreren.adsdk.core.ad.provider.ms;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.entity.impl.XzFeedNativeAdImpl;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean.SourceInfoListBean;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.XzAdError;
import com.zenreren.api.mssdk.ad.callback.IMsFeedAdLoadListener;
import com.zenreren.api.mssdk.ad.callback.IMsInterstitialLoadListener;
import com.zenreren.api.mssdk.ad.callback.IMsSplashAdLoadListener;
import com.zenreren.api.mssdk.ad.model.MsAdSlot;
import com.zenreren.api.mssdk.core.impl.XzMsAdImpl;
import com.zenreren.api.mssdk.model.IMsFeedAd;
import com.zenreren.api.mssdk.model.IMsInterstitialAd;
import com.zenreren.api.mssdk.model.IMsSplashAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared provider instance; mPreloadInterstitialAdMap and reportEvent are not declared here, so
 * they come from AbsXzMsApiAdProvider, and the preload map is state shared by every caller of
 * get().
 */
public class XzMsApiAdProvider extends AbsXzMsApiAdProvider {

    /**
     * Returns the one instance held by XzMsApiAdProviderHolder, which the JVM creates when the
     * holder class is first initialized, i.e. on the first call here.
     */
    public static synchronized XzMsApiAdProvider get() {
        return XzMsApiAdProviderHolder.HOLDER;
    }

    /**
     * 美数信息流自渲染广告
     */
    @Override
    public void loadFeedNativeAd(Context context, SourceInfoListBean adBean, IXzFeedNativeAdListener<List<IXzFeedAd>> listener, IXzAdRequestCallback callback) {

        // Prefixing "" converts the target entry to a String, so a missing or null "requestId"
        // becomes the text "null" instead of throwing; the same slot recipe is repeated in the
        // other request methods.
        MsAdSlot adSlot = new MsAdSlot.Builder()
                .setRequestId("" + adBean.getTarget().get("requestId"))
                .setApp_id(adBean.getAppId())
                .setPid(adBean.getCodeId())
                .build();
        XzMsAdImpl.get().requestMsFeedNative(context, adSlot, new IMsFeedAdLoadListener() {
            @Override
            public void onAdLoaded(IMsFeedAd feedAd) {
                // A loaded ad is wrapped as the single element of a new list, so listeners always
                // receive a one-item list; the listener hears about it before the callback reports
                // success.
                if (feedAd != null){
                    List<IXzFeedAd> list = new ArrayList<>();
                    XzFeedNativeAdImpl feedNativeAd = new XzFeedNativeAdImpl("meishu",adBean,feedAd);
                    list.add(feedNativeAd);
                    if (listener != null){
                        listener.onAdLoaded(list);
                    }
                    if (callback != null){
                        callback.requestSuccess();
                    }
                }else {
                    // Error code 400000 is used for every failure in this class, so failures are
                    // told apart only by the message text (format, code id and SDK message).
                    XzAdError xzAdError = new XzAdError(400000,
                            "请求失败: [MsApi信息流自渲染广告>广告请求成功"+"codeId:"+adBean.getCodeId()
                                    +",sdkError:"+"广告返回数据为空" + "]");
                    if (callback != null){
                        callback.requestFailed(xzAdError.toString());
                    }
                }
            }

            // Load errors go only to the request callback; the feed listener is not told, so
            // callers that need to react to failure must pass a callback.
            @Override
            public void onAdError(String msg) {
                JkLogUtils.d("请求MsApi信息流自渲染广告" + " onError: msg=" + msg);
                XzAdError xzAdError = new XzAdError(400000,
                        "请求失败: [CusApi信息流自渲染广告>广告请求失败"+"codeId:"+adBean.getCodeId()
                                +",sdkError:"+" msg=" + msg + "]");
                if (callback != null){
                    callback.requestFailed(xzAdError.toString());
                }
            }
        });


    }

    /**
     * 美数开屏广告
     */
    @Override
    public void loadSplashAd(Activity activity, SourceInfoListBean adBean, ViewGroup container, IXzSplashAdListener listener, IXzAdRequestCallback callback) {
        // Same slot fields as the feed request, only set in a different order, which does not
        // change the built slot.
        MsAdSlot adSlot = new MsAdSlot.Builder()
                .setRequestId("" + adBean.getTarget().get("requestId"))
                .setPid(adBean.getCodeId())
                .setApp_id(adBean.getAppId())
                .build();
        XzMsAdImpl.get().requestMsSplashAd(activity, adSlot, new IMsSplashAdLoadListener() {
            @Override
            public void onAdError(String msg) {
                JkLogUtils.d("请求" + "Ms开屏广告" + " onError: msg=" + msg);
                XzAdError xzAdError = new XzAdError(400000,
                        "请求失败: [MsApi开屏广告>广告请求失败"+"codeId:"+adBean.getCodeId()
                                +",sdkError:"+"msg=" + msg + "]");
                if (callback != null){
                    callback.requestFailed(xzAdError.toString());
                }
            }
            @Override
            public void onAdLoaded(IMsSplashAd splashAd) {
                // listener.onAdLoaded fires before the ad view is checked, so a listener can
                // receive onAdLoaded and the callback can still report requestFailed below when
                // getAdView returns null.
                if (splashAd != null){
                    if (listener != null){
                        listener.onAdLoaded();
                    }
                    // The interaction listener is attached before the view is placed, so show and
                    // click events raised once the view is on screen are caught.
                    splashAd.setMsSplashAdInteractionListener(new IMsSplashAd.IMsSplashAdInteractionListener() {
                        // These flags belong to this one anonymous listener, so each loaded splash
                        // reports at most one ad_click and one ad_show through reportEvent, even
                        // if the SDK calls back repeatedly, while the app listener is still
                        // notified on every call.
                        public boolean hasAdClick = false;
                        public boolean hasAdShow = false;
                        @Override
                        public void onAdClick() {
                            JkLogUtils.d("请求"+"MSApi"+"开屏广告" + " onAdClick: ");
                            if (!hasAdClick){
                                hasAdClick = true;
                                reportEvent("sdk_splash",adBean,0L, "ad_click", "广告点击: ");
                            }
                            if (listener != null){
                                listener.onAdClick(new XzAdCallbackModel("meishu",adBean.getAppId(),adBean.getCodeId()));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            JkLogUtils.d("请求"+"MSApi"+"开屏广告" + " onAdShow: ");

                            if (!hasAdShow){
                                hasAdShow = true;
                                reportEvent("sdk_splash",adBean,0L, "ad_show", "广告展示: ");
                            }
                            if (listener != null){
                                listener.onAdShow(new XzAdCallbackModel("meishu",adBean.getAppId(),adBean.getCodeId()));
                            }
                        }

                        @Override
                        public void onAdSkip() {
                            JkLogUtils.d("请求"+"MSApi"+"开屏广告" + " onAdSkip: ");
                            if (listener != null){
                                listener.onAdSkip();
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            JkLogUtils.d("请求"+"MSApi"+"开屏广告" + " onAdDismissed: ");
                            if (listener != null){
                                listener.onAdClose();
                            }
                        }
                    });

                    // Success is signalled only once a non-null view exists; the container is then
                    // cleared so the splash view is its only child, e.g. a container still holding
                    // a placeholder loses it here.
                    View adView = splashAd.getAdView();
                    if (adView != null){
                        if (callback != null){
                            callback.requestSuccess();
                        }
                        container.removeAllViews();
                        container.addView(adView);
                    }else {
                        // A missing view counts as a failure even though the request itself
                        // succeeded; the container's toString is added to the message to help
                        // trace which container was used.
                        XzAdError xzAdError = new XzAdError(400000,
                                "广告错误: [MsApi开屏广告>广告请求成功"+"codeId:"+adBean.getCodeId()
                                        +",appError:"+"广告View为空"+"?container:"+container+"]");
                        if (callback != null){
                            callback.requestFailed(xzAdError.toString());
                        }
                    }
                }

            }
        });
    }

    /**
     * 美数插屏广告
     */
    @Override
    public void loadInterstitialExpressAd(Activity activity, SourceInfoListBean adBean, IXzInterstitialAdListener listener, IXzAdRequestCallback callback) {

        MsAdSlot adSlot = new MsAdSlot.Builder()
                .setRequestId("" + adBean.getTarget().get("requestId"))
                .setApp_id(adBean.getAppId())
                .setPid(adBean.getCodeId())
                .build();

        // Non-preloaded interstitial: the ad is shown right after it loads and is not stored,
        // unlike preloadInterstitialExpressAd, which keeps it in the map.
        XzMsAdImpl.get().requestMsInterstitialAd(activity, adSlot, new IMsInterstitialLoadListener() {
            @Override
            public void onAdError(String msg) {
                JkLogUtils.d("请求"+"MsApi"+"插屏广告" + " onError: msg=" + msg);
                XzAdError xzAdError = new XzAdError(400000,
                        "请求失败: [MsApi插屏广告>广告请求失败"+"codeId:"+adBean.getCodeId()
                                +",sdkError:"+" msg=" + msg + "]");
                if (callback != null){
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onAdLoaded(IMsInterstitialAd interstitialAd) {
                if (interstitialAd != null){
                    // For interstitials the callback reports success before the listener's
                    // onAdLoaded, the reverse of the feed path's order.
                    if (callback != null){
                        callback.requestSuccess();
                    }
                    if (listener != null){
                        listener.onAdLoaded();
                    }
                    // Set before showAd so that the show event raised by showAd reaches this
                    // listener; the boolean false passed to reportEvent marks the event as coming
                    // from a non-preloaded interstitial.
                    interstitialAd.setIMsInterstitialAdInteractionListener(new IMsInterstitialAd.IMsInterstitialAdInteractionListener() {
                        // Per-ad flags, same rule as the splash listener: each event is reported
                        // once per loaded ad, while the app listener hears every call.
                        public boolean hasAdClick = false;
                        public boolean hasAdShow = false;
                        @Override
                        public void onAdClose() {
                            JkLogUtils.d("请求"+"MsApi"+"插屏广告" + " onAdClose: ");
                            if (listener != null){
                                listener.onAdClose();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            JkLogUtils.d("请求"+"MsApi"+"插屏广告" + " onAdClicked: ");
                            if (!hasAdClick){
                                hasAdClick = true;
                                reportEvent("sdk_interstitial",false,adBean,0L,"ad_click", "广告点击: ");
                            }
                            if (listener != null){
                                listener.onAdClick(new XzAdCallbackModel("meishu",adBean.getAppId(),adBean.getCodeId()));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            JkLogUtils.d("请求"+"MsApi"+"插屏广告" + " onAdShow: ");
                            if (!hasAdShow){
                                hasAdShow = true;
                                reportEvent("sdk_interstitial",false,adBean,0L,"ad_show", "广告展示: ");
                            }
                            if (listener != null){
                                listener.onAdShow(new XzAdCallbackModel("meishu",adBean.getAppId(),adBean.getCodeId()));
                            }
                        }
                    });
                    interstitialAd.showAd(activity);
                }else {
                    XzAdError xzAdError = new XzAdError(400000,
                            "请求失败: [请求MsApi插屏广告>广告请求成功"+"codeId:"+adBean.getCodeId()
                                    +",sdkError:"+"返回广告对象为空" + "]");
                    if (callback != null){
                        callback.requestFailed(xzAdError.toString());
                    }
                }
            }


        });
    }

    /**
     * Unsupported format: failure is reported synchronously through the callback only, and the
     * listener is never called.
     */
    @Override
    public void loadRewardVideoAd(Activity activity, SourceInfoListBean adBean, IXzRewardVideoAdListener listener, IXzAdRequestCallback callback) {
        if (callback != null){
            callback.requestFailed("美数不支持激励视频广告");
        }
    }

    /**
     * 美数不支持全屏视频
     */
    @Override
    public void loadFullScreenVideoAd(Activity activity, SourceInfoListBean adBean, IXzRewardVideoAdListener listener, IXzAdRequestCallback callback) {
        if (callback != null){
            callback.requestFailed("美数不支持全屏视频广告");
        }
    }

    /**
     * 美数不支持模板广告
     */
    @Override
    public void loadFeedExpressAd(Activity activity, SourceInfoListBean adBean, ViewGroup expressContainer, IXzFeedExpressAdListener listener, IXzAdRequestCallback callback) {
        if (callback != null){
            callback.requestFailed("美数不支持信息流模板广告");
        }
    }

    /**
     * 美数不支持Banner广告
     */
    @Override
    public void loadBannerAd(Activity activity, SourceInfoListBean adBean, ViewGroup bannerContainer, IXzBannerAdListener listener, IXzAdRequestCallback callback) {
        if (callback != null){
            callback.requestFailed("美数不支持Banner广告");
        }
    }


    /**
     * 预加载美数插屏广告
     */
    @Override
    public void preloadInterstitialExpressAd(Context context, SourceInfoListBean adBean, IXzAdRequestCallback callback) {

        // Preload takes a Context, not an Activity, because nothing is shown here; the ad is only
        // stored for a later showPreloadInterstitialAd.
        MsAdSlot adSlot = new MsAdSlot.Builder()
                .setRequestId("" + adBean.getTarget().get("requestId"))
                .setApp_id(adBean.getAppId())
                .setPid(adBean.getCodeId())
                .build();
        XzMsAdImpl.get().requestMsInterstitialAd(context, adSlot, new IMsInterstitialLoadListener() {
            @Override
            public void onAdError(String msg) {
                JkLogUtils.d("请求"+"MsApi"+"预加载插屏广告" + " onError: msg=" + msg);
                XzAdError xzAdError = new XzAdError(400000,
                        "请求失败: [MsApi插屏预加载广告>广告请求失败"+"codeId:"+adBean.getCodeId()
                                +",sdkError:" + " msg=" + msg + "]");
                if (callback != null){
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onAdLoaded(IMsInterstitialAd interstitialAd) {
                if (interstitialAd != null){
                    // The map is created on the first successful preload, so before that the
                    // check, remove and show methods see null and act as if nothing was preloaded.
                    if (mPreloadInterstitialAdMap == null){
                        mPreloadInterstitialAdMap = new HashMap<>();
                    }
                    // Keyed by the bean's location code; a second preload for the same code
                    // replaces the earlier ad, e.g. two preloads for "home" leave only the newer
                    // one. Later lookups use the caller's locationCode argument, which has to
                    // match this value.
                    mPreloadInterstitialAdMap.put(adBean.getAdLocationCode(), interstitialAd);
                    if (callback != null){
                        callback.requestSuccess();
                    }
                }else {
                    XzAdError xzAdError = new XzAdError(400000,
                            "广告错误: [MsApi插屏预加载广告>广告请求成功"+"codeId:"+adBean.getCodeId()
                                    +",sdkError:"+"但是广告返回数据为空"+"]");
                    if (callback != null){
                        callback.requestFailed(xzAdError.toString());
                    }
                }
            }
        });
    }

    /**
     * 美数不支持信息流模板预加载
     */
    @Override
    public void preloadFeedExpressAd(Context context, SourceInfoListBean adBean, IXzAdRequestCallback callback) {
        // Unsupported preloads fail through the callback at once and store nothing, so the check
        // and show methods never find these formats.
        if (callback != null){
            callback.requestFailed("美数不支持信息流模板预加载广告");
        }
    }

    /**
     * 美数不支持全屏视频预加载
     */
    @Override
    public void preloadFullScreenVideoAd(Context context, SourceInfoListBean adBean, IXzAdRequestCallback callback) {
        if (callback != null){
            callback.requestFailed("美数不支持全屏视频预加载广告");
        }
    }

    /**
     * 美数不支持激励视频预加载
     */
    @Override
    public void preloadRewardVideoAd(Context context, SourceInfoListBean adBean, IXzAdRequestCallback callback) {

        if (callback != null){
            callback.requestFailed("美数不支持激励视频预加载广告");
        }
    }

    /**
     * True only when the map exists, is not empty and holds a non-null ad for the code; adBean is
     * not used.
     */
    @Override
    public boolean checkHasPreloadInterstitialAdByLocationCode(String locationCode, SourceInfoListBean adBean) {
        // The size check returns false at once for an empty map before any lookup is made.
        if(mPreloadInterstitialAdMap != null && mPreloadInterstitialAdMap.size()>0){
            IMsInterstitialAd interstitialAd = mPreloadInterstitialAdMap.get(locationCode);
            return interstitialAd != null;
        }
        return false;
    }

    /**
     * Drops the stored ad for the code. showPreloadInterstitialAd leaves its entry in place, so
     * this method is the only one in this class that empties a slot.
     */
    @Override
    public void removeHasPreloadInterstitialAdByLocationCode(String locationCode, SourceInfoListBean adBean) {
        if(mPreloadInterstitialAdMap != null && mPreloadInterstitialAdMap.size()>0){
            if(mPreloadInterstitialAdMap.containsKey(locationCode)) {
                mPreloadInterstitialAdMap.remove(locationCode);
            }
        }
    }

    /**
     * 美数不支持信息流模板预加载广告显示
     */
    @Override
    public void showPreloadFeedExpressAd(Activity activity, SourceInfoListBean adBean, IXzPreloadFeedExpressAdListener listener) {
        // Preload show methods have no request callback, so unsupported formats report through
        // listener.onAdError instead.
        if (listener != null){
            listener.onAdError("美数不支持信息流模板预加载广告");
        }
    }

    /**
     * 美数不支持全屏视频预加载广告显示
     */
    @Override
    public void showPreloadFullScreenVideo(Activity activity, SourceInfoListBean adBean, IXzRewardVideoAdListener listener) {
        if (listener != null){
            listener.onAdError("美数不支持全屏视频预加载广告");
        }
    }

    /**
     * 美数不支持激励视频预加载广告显示
     */
    @Override
    public void showPreloadRewardVideo(Activity activity, SourceInfoListBean adBean, IXzRewardVideoAdListener listener) {
        if (listener != null){
            listener.onAdError("美数不支持激励视频预加载广告");
        }
    }

    /**
     * Shows the ad stored for locationCode without removing it; passing true to reportEvent marks
     * its events as coming from a preloaded interstitial.
     */
    @Override
    public void showPreloadInterstitialAd(Activity activity, String locationCode, SourceInfoListBean adBean, IXzInterstitialAdListener listener) {
        if(mPreloadInterstitialAdMap != null && mPreloadInterstitialAdMap.size()>0){
            IMsInterstitialAd interstitialAd = mPreloadInterstitialAdMap.get(locationCode);
            if (interstitialAd != null){
                // The interaction listener is replaced on each call, so events from the stored ad
                // go to whichever app listener was passed most recently.
                interstitialAd.setIMsInterstitialAdInteractionListener(new IMsInterstitialAd.IMsInterstitialAdInteractionListener() {
                    // Fresh flags per call: showing the same stored ad twice creates a new
                    // listener, so ad_click and ad_show can be reported once for each show.
                    public boolean hasAdClick = false;
                    public boolean hasAdShow = false;
                    @Override
                    public void onAdClose() {
                        JkLogUtils.d("请求"+"MsApi"+"预加载插屏广告" + " onAdClose: ");
                        if (listener != null){
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        JkLogUtils.d("请求"+"MsApi"+"预加载插屏广告" + " onAdClick: ");
                        if (!hasAdClick){
                            hasAdClick = true;
                            reportEvent("sdk_interstitial",true,adBean,0L,"ad_click", "广告点击: ");
                        }
                        if (listener != null){
                            listener.onAdClick(new XzAdCallbackModel("meishu",adBean.getAppId(),adBean.getCodeId()));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        JkLogUtils.d("请求"+"MsApi"+"预加载插屏广告" + " onAdShow: ");
                        if (!hasAdShow){
                            hasAdShow = true;
                            reportEvent("sdk_interstitial",true,adBean,0L,"ad_show", "广告展示: ");
                        }
                        if (listener != null){
                            listener.onAdShow(new XzAdCallbackModel("meishu",adBean.getAppId(),adBean.getCodeId()));
                        }
                    }
                });
                // onAdLoaded fires just before showAd, because for a preloaded ad loading finished
                // earlier; the listener is set before showAd so the show event is caught.
                if (listener != null){
                    listener.onAdLoaded();
                }
                interstitialAd.showAd(activity);
            }else {
                // Reached when the map has other entries but none for this code; this case also
                // reports an ad_error event, unlike the empty-map branch below.
                JkLogUtils.d("广告请求成功,但是预加载广告对象为空");
                XzAdError xzAdError = new XzAdError(400000,"广告错误: [MsApi插屏预加载广告>广告请求成功,但是预加载广告对象为空]");
                reportEvent("sdk_interstitial",true,adBean, 0L, "ad_error", xzAdError.toString());
                if (listener != null){
                    listener.onAdError(xzAdError.toString());
                }
            }
        }else if (listener != null){
            // Null or empty map: only the listener is told, no event is reported, and nothing
            // happens if the listener is null.
            listener.onAdError(new XzAdError(400000,"广告错误: [MsApi插屏预加载广告>没有预加载广告]").toString());
        }
    }

    /**
     * Private so that get() is the only way to obtain the provider and the preload map stays
     * shared.
     */
    private XzMsApiAdProvider() {

    }

    /**
     * Holder idiom: the JVM runs this class's static initializer once, on first access, and makes
     * it thread-safe, so HOLDER is created lazily and only once.
     */
    public static class XzMsApiAdProviderHolder {
        public static final XzMsApiAdProvider HOLDER = new XzMsApiAdProvider();
    }

}
