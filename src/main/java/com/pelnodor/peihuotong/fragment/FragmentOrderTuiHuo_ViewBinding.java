/*
 * Binds a FragmentOrderTuiHuo to its list view and its pull-to-refresh view, and releases them
 * again. The constructor looks both views up by id in source and assigns them to the fragment.
 * unbind nulls those fields.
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

public class FragmentOrderTuiHuo_ViewBinding implements Unbinder {
  private FragmentOrderTuiHuo target;

  @UiThread
  public FragmentOrderTuiHuo_ViewBinding(FragmentOrderTuiHuo target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws here, and the message names the field.
    target.rv_myorder_tuihuo = Utils.findRequiredViewAsType(source, R.id.rv_myorder_tuihuo, "field 'rv_myorder_tuihuo'", RecyclerView.class);
    target.pcfl_order_list_tuihuo = Utils.findRequiredViewAsType(source, R.id.pcfl_order_list_tuihuo, "field 'pcfl_order_list_tuihuo'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderTuiHuo target = this.target;
    // Clearing target on the first unbind makes any repeat call throw at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_myorder_tuihuo = null;
    target.pcfl_order_list_tuihuo = null;
  }
}
