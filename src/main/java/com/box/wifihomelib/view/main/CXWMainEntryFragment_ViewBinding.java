/*
 * Butter Knife view binding for the entry fragment: the constructor looks up the card and recycler
 * views in the inflated layout and stores them in the fragment's fields, and unbind clears them
 * again.
 */
package com.box.wifihomelib.view.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;

public class CXWMainEntryFragment_ViewBinding implements Unbinder {
  public CXWMainEntryFragment target;

  @UiThread
  public CXWMainEntryFragment_ViewBinding(CXWMainEntryFragment target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CXWMainEntryFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mRecyclerView = null;
  }
}
