/*
 * Click listener that hands a file row's click to the adapter's onFileItemClick, along with the
 * CleanFileInfo and ImageView bound at creation and the view that was clicked.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import com.box.wifihomelib.adapter.CleanDetailVideoImageAdapter;
import com.box.wifihomelib.entity.CleanFileInfo;

public final class CleanVideoClickListener implements View.OnClickListener {
    public final CleanDetailVideoImageAdapter adapter;
    public final CleanFileInfo fileInfo;
    public final ImageView imageView;

    public CleanVideoClickListener(CleanDetailVideoImageAdapter adapter, CleanFileInfo fileInfo, ImageView imageView) {
        this.adapter = adapter;
        this.fileInfo = fileInfo;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        adapter.onFileItemClick(fileInfo, imageView, view);
    }
}
