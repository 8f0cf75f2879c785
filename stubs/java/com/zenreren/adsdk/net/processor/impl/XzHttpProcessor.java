package com.zenreren.adsdk.net.processor.impl;

/**
 * Stand-in for the ad SDK's network entry (stubs/: the ad SDK is not served): holds the installed
 * processor and hands each request to it.
 */
public class XzHttpProcessor {
    private static final XzHttpProcessor INSTANCE = new XzHttpProcessor();
    private IHttpProcessor processor;

    public interface IHttpProcessor {
        void get(String url, ICallback callback);
    }

    public interface ICallback {
        void onSuccess(String result);

        void onFailure(String error);
    }

    public static XzHttpProcessor get() {
        return INSTANCE;
    }

    public void setHttpProcessor(IHttpProcessor processor) {
        this.processor = processor;
    }

    public void get(String url, ICallback callback) {
        processor.get(url, callback);
    }
}
