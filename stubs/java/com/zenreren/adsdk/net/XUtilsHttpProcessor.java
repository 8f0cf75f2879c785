package com.zenreren.adsdk.net;

import android.app.Application;
import android.content.Context;

import com.zenreren.adsdk.net.processor.impl.XzHttpProcessor;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/** Stand-in for the ad SDK's xUtils processor (stubs/): does each GET for real with xUtils 3. */
public class XUtilsHttpProcessor implements XzHttpProcessor.IHttpProcessor {

    public XUtilsHttpProcessor(Context context) {
        x.Ext.init((Application) context.getApplicationContext());
    }

    @Override
    public void get(String url, final XzHttpProcessor.ICallback callback) {
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onFailure(String.valueOf(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onFailure("cancelled");
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
