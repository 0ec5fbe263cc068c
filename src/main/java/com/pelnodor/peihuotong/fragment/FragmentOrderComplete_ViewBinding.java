/*
 * Connects FragmentOrderComplete's list and refresh-layout fields to views found by id under the
 * given root, and clears them on unbind. The constructor sets both fields. unbind can run only
 * once and then nulls both fields.
 */
package com.pelnodor.peihuotong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentOrderComplete_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, so the binding cannot be used a second time.
   */
  private FragmentOrderComplete target;

  @UiThread
  public FragmentOrderComplete_ViewBinding(FragmentOrderComplete target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.rv_myorder_complete = Utils.findRequiredViewAsType(source, R.id.rv_myorder_complete, "field 'rv_myorder_complete'", RecyclerView.class);
    target.pcfl_order_list_complete = Utils.findRequiredViewAsType(source, R.id.pcfl_order_list_complete, "field 'pcfl_order_list_complete'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderComplete target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_myorder_complete = null;
    target.pcfl_order_list_complete = null;
  }
}
