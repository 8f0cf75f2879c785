/*
 * Reuses the chat clean screen for short-video caches, sorting each day's files by size and
 * reporting under its own home entry.
 */
package com.box.wifihomelib.view.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.box.wifihomelib.viewmodel.ShortVideoViewModel;

/**
 * 短视频清理：短视频应用缓存的视频，最大的在前
 */
public class CXWShortVideoCleanActivity extends CXWChatCleanActivity {

    public static void startShortVideoCleanActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CXWShortVideoCleanActivity.class));
    }

    @Override
    protected int position() {
        return 1;
    }

    @Override
    protected String entryKey() {
        return "key_main_entry_short_video";
    }

    @Override
    protected void loadFiles() {
        // Files come from the view model's LiveData instead of the parent's folder scan. Observing
        // with this activity delivers them on the main thread to showFiles.
        ShortVideoViewModel viewModel = new ViewModelProvider(this).get(ShortVideoViewModel.class);
        viewModel.videos.observe(this, this::showFiles);
        viewModel.loadShortVideos();
    }
}
