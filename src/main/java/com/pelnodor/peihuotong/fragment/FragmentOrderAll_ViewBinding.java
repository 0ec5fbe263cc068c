/*
 * Connects FragmentOrderAll's list and refresh-layout fields to views found by id under the given
 * root, and clears them on unbind. The constructor fills both fields. unbind can run only once and
 * then sets both fields to null.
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

public class FragmentOrderAll_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which marks the binding as spent.
   */
  private FragmentOrderAll target;

  @UiThread
  public FragmentOrderAll_ViewBinding(FragmentOrderAll target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.rv_myorder_all = Utils.findRequiredViewAsType(source, R.id.rv_myorder_all, "field 'rv_myorder_all'", RecyclerView.class);
    target.pcfl_order_list_all = Utils.findRequiredViewAsType(source, R.id.pcfl_order_list_all, "field 'pcfl_order_list_all'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderAll target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_myorder_all = null;
    target.pcfl_order_list_all = null;
  }
}
