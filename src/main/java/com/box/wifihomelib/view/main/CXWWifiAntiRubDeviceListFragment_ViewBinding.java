/*
 * Butter Knife binding for the device-list fragment: the constructor finds the header and recycler
 * view by id and stores them in the fragment, and unbind clears both.
 */
package com.box.wifihomelib.view.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.CommonHeaderView;

public class CXWWifiAntiRubDeviceListFragment_ViewBinding implements Unbinder {
  public CXWWifiAntiRubDeviceListFragment target;

  @UiThread
  public CXWWifiAntiRubDeviceListFragment_ViewBinding(CXWWifiAntiRubDeviceListFragment target,
      View source) {
    this.target = target;

    // The tool_bar view must be a CommonHeaderView, or the lookup fails.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", CommonHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CXWWifiAntiRubDeviceListFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
  }
}
