/*
 * Butter Knife binding for the tools fragment: the constructor finds the card, recycler and
 * protect-text views by id in the inflated layout and assigns them to the fragment's fields, and
 * unbind sets all three back to null.
 */
package com.box.wifihomelib.view.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;

public class CXWMainToolsFragment_ViewBinding implements Unbinder {
  public CXWMainToolsFragment target;

  @UiThread
  public CXWMainToolsFragment_ViewBinding(CXWMainToolsFragment target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type.
    target.tvProtect = Utils.findRequiredViewAsType(source, R.id.tv_protect, "field 'tvProtect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CXWMainToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mRecyclerView = null;
    target.tvProtect = null;
  }
}
