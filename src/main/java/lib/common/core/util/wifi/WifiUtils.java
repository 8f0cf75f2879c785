/*
 * Returns the connected SSID from a WifiManager obtained through the application context. Every
 * double quote is removed, not only the outer pair, so "HomeNet" becomes HomeNet.
 */
package lib.common.core.util.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtils {
    /**
     * 当前wifi名称，去掉引号；没有连接信息时为空
     */
    public static String getSsid(Context context) {
        WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }
}
