/*
 * Searches external storage recursively on a background thread for files whose lowercased names
 * end with suffix(). It posts their total size, as readable text, on the bus under the deep clean
 * entry key, then passes the list to the optional callback. Subclasses change only suffix().
 */
package app.base.core.cleaner;

import android.os.Environment;

import com.app.wifi.util.FileIntentUtils;
import com.box.wifihomelib.entity.CleanFileInfo;

import java.util.List;

import app.base.core.event.MainEntryEvent;
import app.sdk.init.AppContext;
import lib.common.core.util.BusUtils;

/**
 * 在外部存储中查找安装包，把找到的大小发给深度清理入口
 */
public class ApkCleaner {

    public interface ScanCallback {
        void onScanFinished(List<CleanFileInfo> files);
    }

    protected String suffix() {
        return ".apk";
    }

    /**
     * 在子线程扫描；callback可为null
     */
    public void startScan(final ScanCallback callback) {
        // A new thread is started per call, so overlapping calls scan in parallel. The callback
        // runs on this thread, not the main thread.
        new Thread(() -> {
            List<CleanFileInfo> found = FileIntentUtils.findFiles(Environment.getExternalStorageDirectory(), suffix());
            BusUtils.post(new MainEntryEvent("key_main_entry_deep_clean", FileIntentUtils.formatSize(AppContext.getApplication(), found)));
            if (callback != null) {
                callback.onScanFinished(found);
            }
        }).start();
    }
}
