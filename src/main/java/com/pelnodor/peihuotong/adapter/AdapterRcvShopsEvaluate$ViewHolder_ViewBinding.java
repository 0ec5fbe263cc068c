/*
 * Connects the eight view fields of a shop-evaluation row holder to views in the row layout,
 * checking each id and type, and later clears them. Construction fills every field, and unbind
 * empties them all. Unbind may be called only once, since a second call finds target already null
 * and throws.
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
import com.pelnodor.peihuotong.view.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterRcvShopsEvaluate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  private AdapterRcvShopsEvaluate.ViewHolder target;

  @UiThread
  public AdapterRcvShopsEvaluate$ViewHolder_ViewBinding(AdapterRcvShopsEvaluate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so a layout change shows up as soon as the holder is created.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", CircleImageView.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // Two FlowLayout classes are used here: this field takes the imported
    // com.pelnodor.peihuotong.view one, while fl_order_img needs the fully qualified
    // com.github.customview one.
    target.flowlayout_item = Utils.findRequiredViewAsType(source, R.id.flowlayout_item, "field 'flowlayout_item'", FlowLayout.class);
    target.tv_evaluate_mess = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_mess, "field 'tv_evaluate_mess'", TextView.class);
    target.fl_order_img = Utils.findRequiredViewAsType(source, R.id.fl_order_img, "field 'fl_order_img'", com.github.customview.FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterRcvShopsEvaluate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is copied to a local and cleared first, which is what makes a repeated unbind
    // detectable.
    this.target = null;

    target.iv_icon = null;
    target.tv_customer_name = null;
    target.tv_date = null;
    target.iv_state = null;
    target.tv_state = null;
    target.flowlayout_item = null;
    target.tv_evaluate_mess = null;
    target.fl_order_img = null;
  }
}
