/*
 * Scans two apps' cache folders on external storage on a background thread and merges the results.
 * It posts the total size for the short-video home entry, then publishes the list through
 * LiveData.
 */
package com.box.wifihomelib.viewmodel;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.wifi.util.FileIntentUtils;
import com.box.wifihomelib.entity.CleanFileInfo;

import java.io.File;
import java.util.List;

import app.base.core.event.MainEntryEvent;
import app.sdk.init.AppContext;
import lib.common.core.util.BusUtils;

/**
 * 短视频应用（抖音、快手）缓存的视频
 */
public class ShortVideoViewModel extends ViewModel {
    public final MutableLiveData<List<CleanFileInfo>> videos = new MutableLiveData<>();

    public void loadShortVideos() {
        new Thread(() -> {
            File root = Environment.getExternalStorageDirectory();
            List<CleanFileInfo> found = FileIntentUtils.findFiles(new File(root, "Android/data/com.ss.android.ugc.aweme/cache"), null);
            // The second folder's files are appended to the first result, which addAll requires to
            // be a modifiable list.
            found.addAll(FileIntentUtils.findFiles(new File(root, "Android/data/com.smile.gifmaker/cache"), null));
            BusUtils.post(new MainEntryEvent("key_main_entry_short_video", FileIntentUtils.formatSize(AppContext.getApplication(), found)));
            // postValue is used because this runs off the main thread; observers receive the value
            // on the main thread.
            videos.postValue(found);
        }).start();
    }
}
