/*
 * Connects and releases the three views of an AdapterClassifySecond row holder. The constructor
 * looks up each id in the row view and stores the view in the holder's field, and unbind later
 * nulls those fields.
 */
package com.pelnodor.peihuotong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;

public class AdapterClassifySecond$ViewHolder_ViewBinding implements Unbinder {
  private AdapterClassifySecond.ViewHolder target;

  @UiThread
  public AdapterClassifySecond$ViewHolder_ViewBinding(AdapterClassifySecond.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, so the row
    // layout must contain all three views.
    target.rv_second_fenlei = Utils.findRequiredViewAsType(source, R.id.rv_second_fenlei, "field 'rv_second_fenlei'", RecyclerView.class);
    target.rl_order_all = Utils.findRequiredViewAsType(source, R.id.rl_order_all, "field 'rl_order_all'", RelativeLayout.class);
    target.tv_second_title = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tv_second_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterClassifySecond.ViewHolder target = this.target;
    // A second unbind throws; clearing the stored target first means later calls see null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_second_fenlei = null;
    target.rl_order_all = null;
    target.tv_second_title = null;
  }
}
