/*
 * Forwards a click on a delete row to the adapter's onDeleteItemClick, together with the bean and
 * image view captured at construction and the view that was clicked.
 */
package app.clean.listeners;

import android.view.View;
import android.widget.ImageView;

import com.box.wifihomelib.adapter.AppsDeleteAdapter;
import com.box.wifihomelib.entity.AppDeleteBean;

public final class AppDeleteClickListener implements View.OnClickListener {
    public final AppsDeleteAdapter adapter;
    public final AppDeleteBean bean;
    public final ImageView imageView;

    /**
     * All three references are final, so a click always acts on the bean bound when the listener
     * was created, even if the row is later reused.
     */
    public AppDeleteClickListener(AppsDeleteAdapter appsDeleteAdapter, AppDeleteBean appDeleteBean, ImageView imageView) {
        this.adapter = appsDeleteAdapter;
        this.bean = appDeleteBean;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        adapter.onDeleteItemClick(bean, imageView, view);
    }
}
