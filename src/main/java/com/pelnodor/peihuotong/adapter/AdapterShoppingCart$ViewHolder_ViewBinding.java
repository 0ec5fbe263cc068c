/*
 * Connects a cart-group row holder to its views. The constructor finds the title text view and the
 * shops container in the source view and stores them in the holder's fields. unbind clears those
 * fields and the held target.
 */
package com.pelnodor.peihuotong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;

public class AdapterShoppingCart$ViewHolder_ViewBinding implements Unbinder {
  private AdapterShoppingCart.ViewHolder target;

  @UiThread
  public AdapterShoppingCart$ViewHolder_ViewBinding(AdapterShoppingCart.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
    target.layoutShops = Utils.findRequiredViewAsType(source, R.id.layout_shops, "field 'layoutShops'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterShoppingCart.ViewHolder target = this.target;
    // target is set to null here, so a second unbind throws and each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatusTitle = null;
    target.layoutShops = null;
  }
}
