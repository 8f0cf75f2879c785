/*
 * Chat clean screen, also used as the base for other clean screens. It reads the clean type from
 * the intent, adds a day-grouped file fragment, loads files and deletes the selected ones.
 * Subclasses change it through three hooks: position picks the in-group sort, entryKey picks the
 * home entry that receives the new size, and loadFiles supplies the files and must end by calling
 * showFiles. After a delete, the remaining list is redrawn and its formatted size is posted for
 * the home entry.
 */
package com.box.wifihomelib.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.wifi.util.FileIntentUtils;
import com.box.wifihomelib.R;
import com.box.wifihomelib.base.CXWBaseActivity;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.view.fragment.CXWChatCleanDetailGroupFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.core.event.MainEntryEvent;
import app.base.core.util.EventMessage;
import lib.common.core.util.BusUtils;

/**
 * 聊天清理：cleanType 1 微信，2 QQ；删除选中的文件
 */
public class CXWChatCleanActivity extends CXWBaseActivity {
    public int cleanType;
    public List<CleanFileInfo> files = new ArrayList<>();
    public CXWChatCleanDetailGroupFragment fragment;

    public static void startChatCleanActivity(Activity activity, int cleanType) {
        activity.startActivity(new Intent(activity, CXWChatCleanActivity.class).putExtra("clean_type", cleanType));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_chat_clean_cxw;
    }

    @Override
    public void afterSetContentView(@Nullable Bundle savedInstanceState) {
        super.afterSetContentView(savedInstanceState);
        // Falls back to 1 when the extra is missing.
        cleanType = getIntent().getIntExtra("clean_type", 1);
        fragment = CXWChatCleanDetailGroupFragment.newInstance(position());
        // commitNow attaches the fragment synchronously, before loadFiles starts.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_clean_content, fragment).commitNow();
        findViewById(R.id.btn_clean_delete).setOnClickListener(v -> deleteSelected());
        loadFiles();
    }

    /**
     * 组内排序：0 最新在前
     */
    protected int position() {
        return 0;
    }

    protected String entryKey() {
        return cleanType == 1 ? "key_main_entry_we_chat" : "key_main_entry_qq";
    }

    /**
     * 扫描前发260，扫描后发261
     */
    protected void loadFiles() {
        BusUtils.post(new EventMessage(260));
        final File folder = FileIntentUtils.chatFolder(cleanType);
        // The folder is scanned off the main thread, and runOnUiThread brings the result back
        // because showFiles pushes it into the fragment's list.
        new Thread(() -> {
            final List<CleanFileInfo> found = FileIntentUtils.findFiles(folder, null);
            runOnUiThread(() -> {
                showFiles(found);
                BusUtils.post(new EventMessage(261));
            });
        }).start();
    }

    protected void showFiles(List<CleanFileInfo> found) {
        files = found;
        fragment.setFiles(files);
    }

    private void deleteSelected() {
        // Removing through the iterator keeps the list valid during the loop; a file stays listed
        // if it was not selected or File.delete returned false.
        for (Iterator<CleanFileInfo> it = files.iterator(); it.hasNext(); ) {
            CleanFileInfo file = it.next();
            if (file.selected && new File(file.path).delete()) {
                it.remove();
            }
        }
        fragment.setFiles(files);
        BusUtils.post(new EventMessage(262));
        BusUtils.post(new MainEntryEvent(entryKey(), FileIntentUtils.formatSize(this, files)));
    }
}
