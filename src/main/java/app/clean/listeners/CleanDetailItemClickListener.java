/*
 * Adapts the base OnItemClickListener to the video/image adapter. Each item click calls
 * onPreviewItemClick with the position and activity fixed at construction, followed by the index
 * and item that the click delivers.
 */
package app.clean.listeners;

import androidx.fragment.app.FragmentActivity;

import com.box.wifihomelib.adapter.CleanDetailVideoImageAdapter;

import com.app.wifi.base.listener.OnItemClickListener;

public final class CleanDetailItemClickListener implements OnItemClickListener {
    public final CleanDetailVideoImageAdapter adapter;
    public final int position;
    public final FragmentActivity activity;

    public CleanDetailItemClickListener(CleanDetailVideoImageAdapter adapter, int position, FragmentActivity activity) {
        this.adapter = adapter;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int index, Object item) {
        adapter.onPreviewItemClick(position, activity, index, item);
    }
}
