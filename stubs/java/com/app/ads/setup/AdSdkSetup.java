package com.app.ads.setup;

import android.app.Application;

/** Stand-in for the ad SDK's setup (stubs/: the ad SDK is not served): keeps the application. */
public class AdSdkSetup {
    public static Application application;

    public void init(Application application) {
        AdSdkSetup.application = application;
    }
}
