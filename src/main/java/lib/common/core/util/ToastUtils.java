/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package lib.common.core.util;

import android.widget.Toast;

import app.sdk.init.AppContext;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(AppContext.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
