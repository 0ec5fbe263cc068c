/*
 * Wires the single text view of an order-evaluate hot-tag row holder to its view in the row
 * layout, and clears that reference again on unbind, which may run only once.
 */
package com.pelnodor.peihuotong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.customview.MyTextView;
import com.pelnodor.peihuotong.R;

public class AdapterOrderEvaluateHot$ViewHolder_ViewBinding implements Unbinder {
  private AdapterOrderEvaluateHot.ViewHolder target;

  @UiThread
  public AdapterOrderEvaluateHot$ViewHolder_ViewBinding(AdapterOrderEvaluateHot.ViewHolder target,
      View source) {
    this.target = target;

    // Fails when the holder is created if the row layout lacks this id or the view is not a
    // MyTextView.
    target.tv_order_evaluate_hot = Utils.findRequiredViewAsType(source, R.id.tv_order_evaluate_hot, "field 'tv_order_evaluate_hot'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterOrderEvaluateHot.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_evaluate_hot = null;
  }
}
