package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for the device identifier service (stubs/: the MSA SDK is not served): the OAID is the
 * device's ANDROID_ID.
 */
public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean log, IIdentifierListener listener) {
        final String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return !TextUtils.isEmpty(id);
            }

            @Override
            public String getOAID() {
                return id;
            }
        });
        return 0;
    }
}
