/*
 * Checks home-screen permissions against the application context and requests only the missing
 * ones. request gathers phone-state and storage, plus both location permissions when asked. If
 * none is missing, it calls onGranted at once. Otherwise it asks the activity, and the answer
 * arrives in that activity's permission-result callback with code 111, not in the given callback.
 * The static checks read the same grant state without prompting.
 */
package lib.common.core.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import app.sdk.init.AppContext;

/**
 * 主页权限：已授权时直接回调，否则以请求码111申请
 */
public class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();
    private static final String[] MAIN = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * withLocation为true时一并申请定位权限
     */
    public void request(Activity activity, boolean withLocation, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : MAIN) {
            if (!granted(permission)) missing.add(permission);
        }
        // When withLocation is false, the empty array skips this loop; e.g. nothing granted and
        // withLocation true gives four requested permissions.
        for (String permission : withLocation ? LOCATION : new String[0]) {
            if (!granted(permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), 111);
        }
    }

    public boolean isMainGranted() {
        // True only when phone-state and storage are both granted.
        return granted(MAIN[0]) && granted(MAIN[1]);
    }

    public static boolean isLocationGranted() {
        // Checks fine location only; coarse location alone reports false.
        return granted(LOCATION[0]);
    }

    public static boolean isBackgroundGranted() {
        return granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    private static boolean granted(String permission) {
        return AppContext.getApplication().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
