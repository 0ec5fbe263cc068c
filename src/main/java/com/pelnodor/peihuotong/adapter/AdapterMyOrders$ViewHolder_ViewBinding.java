/*
 * Wires the views of one order row into an AdapterMyOrders.ViewHolder and later clears them again.
 * The constructor looks up each id under the row's root view and stores the view in the matching
 * holder field. unbind drops the holder reference first and then nulls every field, so the holder
 * no longer keeps the row's views. The constructor must run on the UI thread before the holder's
 * fields are read, and unbind succeeds only once per binding.
 */
package com.pelnodor.peihuotong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;

public class AdapterMyOrders$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run, which is how a second unbind is detected.
   */
  private AdapterMyOrders.ViewHolder target;

  @UiThread
  public AdapterMyOrders$ViewHolder_ViewBinding(AdapterMyOrders.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id,
    // or a view of another type, fails at once with an exception naming the quoted field, so the
    // row layout must contain all fourteen ids.
    target.tv_order_numbers = Utils.findRequiredViewAsType(source, R.id.tv_order_numbers, "field 'tv_order_numbers'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.rcvShops = Utils.findRequiredViewAsType(source, R.id.rcv_shops, "field 'rcvShops'", RecyclerView.class);
    target.tv_money_status = Utils.findRequiredViewAsType(source, R.id.tv_money_status, "field 'tv_money_status'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tvMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_money_text, "field 'tvMoneyText'", TextView.class);
    target.tv_order_tuikuan = Utils.findRequiredViewAsType(source, R.id.tv_order_tuikuan, "field 'tv_order_tuikuan'", TextView.class);
    target.tv_order_songda = Utils.findRequiredViewAsType(source, R.id.tv_order_songda, "field 'tv_order_songda'", TextView.class);
    target.tv_order_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_order_pingjia, "field 'tv_order_pingjia'", TextView.class);
    target.tv_order_again_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_order_again_pingjia, "field 'tv_order_again_pingjia'", TextView.class);
    target.tv_order_cancel = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'tv_order_cancel'", TextView.class);
    target.tv_order_pay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tv_order_pay'", TextView.class);
    target.tv_order_delete = Utils.findRequiredViewAsType(source, R.id.tv_order_delete, "field 'tv_order_delete'", TextView.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMyOrders.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_numbers = null;
    target.tv_order_status = null;
    target.rcvShops = null;
    target.tv_money_status = null;
    target.tv_price = null;
    target.tvMoneyText = null;
    target.tv_order_tuikuan = null;
    target.tv_order_songda = null;
    target.tv_order_pingjia = null;
    target.tv_order_again_pingjia = null;
    target.tv_order_cancel = null;
    target.tv_order_pay = null;
    target.tv_order_delete = null;
    target.layoutButton = null;
  }
}
