/*
 * Connects a FragmentOrderSongHuo to its RecyclerView and its pull-to-refresh layout by id, and
 * disconnects it later. The constructor fills both fragment fields from source. unbind empties
 * them so the fragment no longer holds the views.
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

public class FragmentOrderSongHuo_ViewBinding implements Unbinder {
  private FragmentOrderSongHuo target;

  @UiThread
  public FragmentOrderSongHuo_ViewBinding(FragmentOrderSongHuo target, View source) {
    this.target = target;

    // This throws, naming the field, if the layout has no view with this id or the view is of
    // another type.
    target.rv_myorder_songhuo = Utils.findRequiredViewAsType(source, R.id.rv_myorder_songhuo, "field 'rv_myorder_songhuo'", RecyclerView.class);
    target.pcfl_order_list_songhuo = Utils.findRequiredViewAsType(source, R.id.pcfl_order_list_songhuo, "field 'pcfl_order_list_songhuo'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderSongHuo target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_myorder_songhuo = null;
    target.pcfl_order_list_songhuo = null;
  }
}
