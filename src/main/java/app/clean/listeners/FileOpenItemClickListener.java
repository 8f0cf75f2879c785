/*
 * Opens a tapped file by casting the clicked item to CleanFileInfo and passing its filepath to
 * FileIntentUtils.startActivity from the stored activity, with ".fileprovider" as the last
 * argument.
 */
package app.clean.listeners;

import androidx.fragment.app.FragmentActivity;

import com.app.wifi.util.FileIntentUtils;

import com.box.wifihomelib.entity.CleanFileInfo;

import com.app.wifi.base.listener.OnItemClickListener;

public final class FileOpenItemClickListener implements OnItemClickListener {
    public final FragmentActivity activity;

    public FileOpenItemClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int index, Object item) {
        FileIntentUtils.startActivity(activity, ((CleanFileInfo) item).filepath(), ".fileprovider");
    }
}
