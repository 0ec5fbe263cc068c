/*
 * Fills each view field of an evaluation-row ViewHolder by looking up its id in the row's view
 * tree, and later sets them back to null. The constructor binds every field at once. unbind may
 * succeed only once per instance, because it clears target first.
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

public class AdapterMyEvaluate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null means the bindings are already cleared.
   */
  private AdapterMyEvaluate.ViewHolder target;

  @UiThread
  public AdapterMyEvaluate$ViewHolder_ViewBinding(AdapterMyEvaluate.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_evaluate_again = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_again, "field 'tv_evaluate_again'", TextView.class);
    target.iv_shop_icon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'iv_shop_icon'", ImageView.class);
    target.tv_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tv_shop_title'", TextView.class);
    target.tv_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tv_shop_price'", TextView.class);
    // This field uses com.github.customview.FlowLayout, while flowlayout above uses the app's own
    // FlowLayout class.
    target.fl_evaluate_img = Utils.findRequiredViewAsType(source, R.id.fl_evaluate_img, "field 'fl_evaluate_img'", com.github.customview.FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMyEvaluate.ViewHolder target = this.target;
    // A second unbind call fails here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_status = null;
    target.flowlayout = null;
    target.tv_evaluate = null;
    target.tv_evaluate_again = null;
    target.iv_shop_icon = null;
    target.tv_shop_title = null;
    target.tv_shop_price = null;
    target.fl_evaluate_img = null;
  }
}
