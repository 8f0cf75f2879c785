/*
 * Gives each item half the spacing on every side, so adjacent items end up a full space apart.
 */
package com.box.wifihomelib.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的间距
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public DividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // This uses integer division; for example, a space of 9 gives 4 per side and 8 between
        // items.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
