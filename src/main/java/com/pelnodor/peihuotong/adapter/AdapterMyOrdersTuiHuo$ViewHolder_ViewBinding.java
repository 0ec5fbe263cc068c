/*
 * Wires the seven views of a return row into an AdapterMyOrdersTuiHuo.ViewHolder by id and clears
 * them again on unbind. The constructor must finish before the holder's fields are used. unbind
 * nulls the holder reference first, so only the first call succeeds.
 */
package com.pelnodor.peihuotong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;

public class AdapterMyOrdersTuiHuo$ViewHolder_ViewBinding implements Unbinder {
  private AdapterMyOrdersTuiHuo.ViewHolder target;

  @UiThread
  public AdapterMyOrdersTuiHuo$ViewHolder_ViewBinding(AdapterMyOrdersTuiHuo.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing under source or the view
    // is not of the requested class. The row layout must therefore hold all seven ids.
    target.tv_order_numbers = Utils.findRequiredViewAsType(source, R.id.tv_order_numbers, "field 'tv_order_numbers'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_money_status = Utils.findRequiredViewAsType(source, R.id.tv_money_status, "field 'tv_money_status'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_price_count = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'tv_price_count'", TextView.class);
    target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
    target.iv_order_icon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'iv_order_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMyOrdersTuiHuo.ViewHolder target = this.target;
    // A second unbind sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_numbers = null;
    target.tv_order_status = null;
    target.tv_money_status = null;
    target.tv_order_price = null;
    target.tv_price_count = null;
    target.tv_order_title = null;
    target.iv_order_icon = null;
  }
}
